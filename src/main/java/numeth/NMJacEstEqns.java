package numeth;

/**
 * The equations whose Jacobian NMJacEstimator estimates.
 */
public interface NMJacEstEqns {

    /** Fills y with the function values at x. */
    NMResult evalJacEstEqns(double[] x, double[] y);
}

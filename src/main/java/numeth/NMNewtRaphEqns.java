package numeth;

/**
 * A set of n equations in n unknowns, solved by NMNewtRaphSolver.
 */
public interface NMNewtRaphEqns {

    /** Fills y with the residuals at x; all are zero at a root. */
    NMResult evalNewtRaphEqns(double[] x, double[] y);

    /** Fills jac[i][j] with the derivative of residual i with respect to x[j]. */
    NMResult evalNewtRaphJac(double[] x, double[][] jac);
}

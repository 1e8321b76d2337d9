package numeth;

/**
 * Estimates a Jacobian by forward differences.
 */
public class NMJacEstimator {

    private final NMJacEstEqns eqns;

    public NMJacEstimator(NMJacEstEqns eqns) {
        this.eqns = eqns;
    }

    /**
     * Fills jac[i][j] = dy_i/dx_j over the first n unknowns. Each x_j is moved by delta times its
     * size, or by delta itself where x_j is 0, and then put back, so x is left as it was given.
     */
    public NMResult estimate(int n, double[] x, double[][] jac, double delta) {
        // Both y arrays have length n, so the equations must write only the first n values even
        // when x is longer.
        double[] y0 = new double[n];
        double[] y1 = new double[n];
        eqns.evalJacEstEqns(x, y0);
        for (int j = 0; j < n; j++) {
            double xj = x[j];
            // The step is relative to x_j. With delta 1e-4, x_j = 2 gives a step of 2e-4, and x_j
            // = 0 gives 1e-4.
            double step = (xj == 0.) ? delta : delta * Math.abs(xj);
            x[j] = xj + step;
            eqns.evalJacEstEqns(x, y1);
            // x_j is restored before the next column, so each column perturbs exactly one unknown.
            x[j] = xj;
            for (int i = 0; i < n; i++) {
                jac[i][j] = (y1[i] - y0[i]) / step;
            }
        }
        return new NMResult();
    }
}

package numeth;

/**
 * Solves a set of equations by Newton-Raphson iteration.
 */
public class NMNewtRaphSolver {

    /**
     * When this cap is reached, solve returns the last iterate, and the result carries nothing to
     * show that it did not converge.
     */
    private static final int MAX_ITERATIONS = 200;

    private final NMNewtRaphEqns eqns;
    private double tol = 1.e-6;
    private boolean treatAsNonNegative;

    public NMNewtRaphSolver(NMNewtRaphEqns eqns) {
        this.eqns = eqns;
    }

    /** Converged once a full Newton step moves no unknown by more than tol times its value. */
    public void setTol(double tol) {
        this.tol = tol;
    }

    /** When set, no iterate goes below zero: a component that would is halved instead. */
    public void setTreatAsNonNegative(boolean treatAsNonNegative) {
        this.treatAsNonNegative = treatAsNonNegative;
    }

    /**
     * Newton steps from x until converged, leaving the root in x and its residuals in y.
     */
    public NMResult solve(double[] x, double[] y) {
        int n = x.length;
        double[][] jac = new double[n][n];
        double[] dx = new double[n];
        for (int iteration = 0; iteration < MAX_ITERATIONS; iteration++) {
            eqns.evalNewtRaphEqns(x, y);
            eqns.evalNewtRaphJac(x, jac);
            for (int i = 0; i < n; i++) {
                // gaussSolve turns this -y into dx with J dx = -y.
                dx[i] = -y[i];
            }
            // The Jacobian array is overwritten by the elimination, which is why it is refilled on
            // every pass.
            gaussSolve(jac, dx);
            boolean converged = true;
            for (int i = 0; i < n; i++) {
                // A component that would cross zero is halved instead, so a non-negative start
                // stays non-negative. For example, x = 5 with dx = -34 becomes 2.5. Any halving
                // marks the pass as not converged.
                if (treatAsNonNegative && x[i] + dx[i] < 0.) {
                    x[i] *= 0.5;
                    converged = false;
                } else {
                    x[i] += dx[i];
                    // The test is relative, so a component that ends at exactly 0 converges only
                    // when its dx is exactly 0.
                    converged &= Math.abs(dx[i]) <= tol * Math.abs(x[i]);
                }
            }
            if (converged) {
                break;
            }
        }
        // The loop's y belongs to the iterate before the last step, so the residuals are
        // recomputed at the final x.
        eqns.evalNewtRaphEqns(x, y);
        return new NMResult();
    }

    /** Solves a b' = b in place by Gaussian elimination with partial pivoting; a is overwritten. */
    private static void gaussSolve(double[][] a, double[] b) {
        int n = b.length;
        for (int k = 0; k < n; k++) {
            int pivot = k;
            for (int i = k + 1; i < n; i++) {
                if (Math.abs(a[i][k]) > Math.abs(a[pivot][k])) {
                    pivot = i;
                }
            }
            // Rows of a and entries of b are swapped together, which moves a zero pivot off the
            // diagonal whenever a nonzero entry lies below it.
            double[] row = a[k]; a[k] = a[pivot]; a[pivot] = row;
            double t = b[k]; b[k] = b[pivot]; b[pivot] = t;
            for (int i = k + 1; i < n; i++) {
                double factor = a[i][k] / a[k][k];
                for (int j = k; j < n; j++) {
                    a[i][j] -= factor * a[k][j];
                }
                b[i] -= factor * b[k];
            }
        }
        // Back substitution runs from the last row upward, leaving the solution in b.
        for (int i = n - 1; i >= 0; i--) {
            double sum = b[i];
            for (int j = i + 1; j < n; j++) {
                sum -= a[i][j] * b[j];
            }
            b[i] = sum / a[i][i];
        }
    }
}

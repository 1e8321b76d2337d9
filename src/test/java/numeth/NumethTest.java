/*
 * Tests the Newton-Raphson solver's non-negative guard and its row pivoting, and the
 * forward-difference estimator's step at a zero unknown. Each test uses a small system whose exact
 * answer is known.
 */
package numeth;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NumethTest {

    /** atan(x - 0.1) = 0: from x = 5 a full Newton step lands far below zero. */
    @Test
    public void nonNegativeIteratesStayAtOrAboveZero() {
        // A one-element array lets the anonymous class record the smallest x that is ever
        // evaluated.
        double[] lowest = {Double.MAX_VALUE};
        NMNewtRaphSolver solver = new NMNewtRaphSolver(new NMNewtRaphEqns() {
            public NMResult evalNewtRaphEqns(double[] x, double[] y) {
                lowest[0] = Math.min(lowest[0], x[0]);
                y[0] = Math.atan(x[0] - 0.1);
                return new NMResult();
            }

            public NMResult evalNewtRaphJac(double[] x, double[][] jac) {
                jac[0][0] = 1. / (1. + (x[0] - 0.1) * (x[0] - 0.1));
                return new NMResult();
            }
        });
        solver.setTol(1.e-8);
        // At x = 5, y = atan(4.9) ≈ 1.369 and the slope is 1/25.01 ≈ 0.040, so a full step of
        // about -34.2 would reach -29.2. The guard halves x to 2.5 instead.
        solver.setTreatAsNonNegative(true);
        double[] x = {5.};
        double[] y = new double[1];
        solver.solve(x, y);
        assertEquals(0.1, x[0], 1.e-9);
        assertEquals(0., y[0], 1.e-9);
        assertTrue(lowest[0] >= 0.);
    }

    /** y0 = x1 - 2, y1 = x0 - 3: the first pivot is zero, so the rows must be swapped. */
    @Test
    public void solvesWhenTheFirstPivotIsZero() {
        NMNewtRaphSolver solver = new NMNewtRaphSolver(new NMNewtRaphEqns() {
            public NMResult evalNewtRaphEqns(double[] x, double[] y) {
                y[0] = x[1] - 2.;
                y[1] = x[0] - 3.;
                return new NMResult();
            }

            public NMResult evalNewtRaphJac(double[] x, double[][] jac) {
                // The zero at [0][0] makes gaussSolve swap rows before eliminating. The system is
                // linear, so from (1, 1) the step solves J dx = (1, 2) to dx = (2, 1) and lands on
                // (3, 2) at once.
                jac[0][0] = 0.;
                jac[0][1] = 1.;
                jac[1][0] = 1.;
                jac[1][1] = 0.;
                return new NMResult();
            }
        });
        solver.setTol(1.e-8);
        double[] x = {1., 1.};
        solver.solve(x, new double[2]);
        assertArrayEquals(new double[] {3., 2.}, x, 1.e-12);
    }

    /** y0 = x0^2 + 3 x1, y1 = x0 x1 at x = (0, 2). */
    @Test
    public void estimatorStepsAwayFromAZeroUnknownAndPutsItBack() {
        // At x0 = 0 the step is delta itself, so y0 rises by step squared and dy0/dx0 comes out as
        // 1e-4, which is inside the 1e-3 tolerance. At x1 = 2 the step is 2e-4.
        NMJacEstimator estimator = new NMJacEstimator((x, y) -> {
            y[0] = x[0] * x[0] + 3. * x[1];
            y[1] = x[0] * x[1];
            return new NMResult();
        });
        double[] x = {0., 2.};
        double[][] jac = new double[2][2];
        estimator.estimate(2, x, jac, 1.e-4);
        assertArrayEquals(new double[] {0., 3.}, jac[0], 1.e-3);
        assertArrayEquals(new double[] {2., 0.}, jac[1], 1.e-6);
        // A tolerance of 0 demands that the estimator put back each unknown exactly.
        assertArrayEquals(new double[] {0., 2.}, x, 0.);
    }
}

package chem;

import numeth.NMResult;

/**
 * The NIST Shomate equations for the standard thermodynamic properties of one gas species.
 */
public class Shomate {

    /** One row per temperature range: Tmin Tmax A B C D E F G H. */
    private final double[][] params;

    /**
     * @param paramFields one string per temperature range, tab-separated: Tmin Tmax A B C D E F G H,
     *                    where H is the standard enthalpy of formation at 298.15 K in kJ/mol
     */
    public Shomate(String[] paramFields) {
        params = new double[paramFields.length][];
        for (int i = 0; i < paramFields.length; i++) {
            // Each row is trimmed and split on tabs, and every field must parse as a double or
            // Double.parseDouble throws. sStd reads up to index 8 and hForm up to index 7, so each
            // row needs at least nine fields.
            String[] fields = paramFields[i].trim().split("\t");
            params[i] = new double[fields.length];
            for (int j = 0; j < fields.length; j++) {
                params[i][j] = Double.parseDouble(fields[j]);
            }
        }
    }

    /** Standard molar entropy at T (K), J/(mol K). */
    public NMResult sStd(double T) {
        double[] p = row(T);
        // The coefficients are fitted in t = T/1000, so 298.15 K gives t = 0.29815.
        double t = T / 1000.;
        return new NMResult(p[2] * Math.log(t) + p[3] * t + p[4] * t * t / 2. + p[5] * t * t * t / 3.
                - p[6] / (2. * t * t) + p[8]);
    }

    /**
     * Enthalpy on the formation basis at T (K), kJ/mol: Hf(298.15) + H(T) - H(298.15). In the
     * Shomate form H(T) - H(298.15) = A t + B t^2/2 + C t^3/3 + D t^4/4 - E/t + F - H, and the
     * H column is Hf(298.15), so this is A t + B t^2/2 + C t^3/3 + D t^4/4 - E/t + F.
     */
    public NMResult hForm(double T) {
        double[] p = row(T);
        double t = T / 1000.;
        return new NMResult(p[2] * t + p[3] * t * t / 2. + p[4] * t * t * t / 3. + p[5] * t * t * t * t / 4.
                - p[6] / t + p[7]);
    }

    /** hForm(T) - T sStd(T), kJ/mol. */
    public NMResult gForm(double T) {
        // sStd is in J/(mol K), so it is divided by 1000 to get kJ. At 298.15 K with S = 197.66
        // this subtracts 58.93 kJ/mol.
        return new NMResult(hForm(T).getDoubleValue() - T * sStd(T).getDoubleValue() / 1000.);
    }

    /** The row whose range holds T; the last row above every range. */
    private double[] row(double T) {
        for (double[] p : params) {
            // Rows are tried in the order given, so they must be sorted by Tmax. A T on a shared
            // bound such as 1300 takes the earlier row, and a T below the first Tmin also takes
            // the first row. With no rows at all, the fallback index is -1 and throws.
            if (T <= p[1]) {
                return p;
            }
        }
        return params[params.length - 1];
    }
}

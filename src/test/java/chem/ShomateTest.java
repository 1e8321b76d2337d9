/*
 * Checks the Shomate fit for carbon monoxide against tabulated values at 298.15 K, a temperature
 * that falls in the first of the two ranges given.
 */
package chem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShomateTest {

    /** NIST's CO at 298.15 K: S = 197.66 J/(mol K), formation enthalpy -110.53 kJ/mol. */
    @Test
    public void carbonMonoxideAtTheReferenceTemperature() {
        Shomate co = new Shomate(new String[] {
            "298\t1300\t25.567590\t6.096130\t4.054656\t-2.671301\t0.131021\t-118.008900\t227.366500\t-110.527100",
            "1300\t6000\t35.150700\t1.300095\t-0.205921\t0.013550\t-3.282780\t-127.837500\t231.712000\t-110.527100"});
        assertEquals(197.66, co.sStd(298.15).getDoubleValue(), 0.01);
        assertEquals(-110.53, co.hForm(298.15).getDoubleValue(), 0.01);
        // The expected free energy is hForm minus T times sStd, with sStd divided by 1000 to turn
        // J into kJ.
        assertEquals(-110.53 - 298.15 * 197.66 / 1000., co.gForm(298.15).getDoubleValue(), 0.01);
    }
}

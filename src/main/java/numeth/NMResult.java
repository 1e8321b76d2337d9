package numeth;

/**
 * What every numeth call returns. A value, where the call has one, is read with getDoubleValue.
 */
public class NMResult {

    /**
     * The value is 0 when the no-argument constructor is used.
     */
    private double doubleValue;

    /** A result with nothing set on it. */
    public NMResult() {
    }

    /** A result holding a single value. */
    public NMResult(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }
}

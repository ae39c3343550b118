/*
 * A cut point of one of three kinds that tells whether it lies below a value and prints itself as
 * either end of an interval.
 */
package unnamed;

/** The cut below every value (kind 0), above every value (kind 1), or just below endpoint (kind 2). */
public final class LowerCut extends Cut {
    public static final LowerCut BELOW_ALL = new LowerCut(null, (byte) 0);
    public static final LowerCut ABOVE_ALL = new LowerCut(null, (byte) 1);

    public final byte kind;

    public LowerCut(Comparable endpoint, byte kind) {
        super(endpoint);
        this.kind = kind;
    }

    @Override
    public boolean isLessThan(Comparable value) {
        // Kind 0 lies below every value and kind 1 below none; kind 2 lies below values at or
        // above its endpoint, so endpoint 5 is below 5 and 7 but not below 3.
        return kind == 0 || (kind != 1 && endpoint.compareTo(value) <= 0);
    }

    @Override
    public void describeAsLowerBound(StringBuilder sb) {
        // Only kind 2 is a closed bound, as in [5; the infinite kinds print open brackets.
        sb.append(kind == 2 ? "[" + endpoint : kind == 0 ? "(-\u221e" : "(+\u221e");
    }

    @Override
    public void describeAsUpperBound(StringBuilder sb) {
        sb.append(kind == 2 ? endpoint + ")" : kind == 0 ? "-\u221e)" : "+\u221e)");
    }

    @Override
    protected boolean isAboveEndpoint() {
        return kind == 1;
    }
}

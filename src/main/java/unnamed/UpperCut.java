/*
 * Sits just above endpoint: with endpoint 5, isLessThan is false for 5 and true for 6, and the
 * bound prints as "(5" when lower and "5]" when upper.
 */
package unnamed;

/** The cut just above endpoint. */
public final class UpperCut extends Cut {
    public UpperCut(Comparable endpoint) {
        super(endpoint);
    }

    @Override
    public boolean isLessThan(Comparable value) {
        return endpoint.compareTo(value) < 0;
    }

    @Override
    public void describeAsLowerBound(StringBuilder sb) {
        sb.append('(').append(endpoint);
    }

    @Override
    public void describeAsUpperBound(StringBuilder sb) {
        sb.append(endpoint).append(']');
    }

    @Override
    protected boolean isAboveEndpoint() {
        return true;
    }
}

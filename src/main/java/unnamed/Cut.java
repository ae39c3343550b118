/*
 * Orders cuts first by the two sentinels, then by endpoint, then by side, and equals and hashCode
 * follow that same order. Subclasses supply the side and how the cut prints as a bound.
 */
package unnamed;

/**
 * A boundary between values of a Comparable type: just below or just above an endpoint, or below
 * or above every value. Cuts are ordered as the places they stand for.
 */
public abstract class Cut implements Comparable {
    public final Comparable endpoint;

    protected Cut(Comparable endpoint) {
        this.endpoint = endpoint;
    }

    /** Whether this cut lies below value. */
    public abstract boolean isLessThan(Comparable value);

    public abstract void describeAsLowerBound(StringBuilder sb);

    public abstract void describeAsUpperBound(StringBuilder sb);

    /** Of two cuts at one endpoint, the lower one ranks first. */
    protected abstract boolean isAboveEndpoint();

    @Override
    public int compareTo(Object o) {
        Cut other = (Cut) o;
        if (this == other) {
            return 0;
        }
        // The sentinels are matched by identity before any endpoint is read, so their endpoints
        // never take part in the comparison.
        if (this == LowerCut.BELOW_ALL || other == LowerCut.ABOVE_ALL) {
            return -1;
        }
        if (this == LowerCut.ABOVE_ALL || other == LowerCut.BELOW_ALL) {
            return 1;
        }
        int result = endpoint.compareTo(other.endpoint);
        // At one endpoint the below cut comes first: below 5 against above 5 gives
        // Boolean.compare(false, true), which is -1.
        return result != 0 ? result : Boolean.compare(isAboveEndpoint(), other.isAboveEndpoint());
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Endpoints of unrelated types throw ClassCastException in compareTo, and equals turns
            // that into false.
            return obj instanceof Cut && compareTo(obj) == 0;
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Doubling the endpoint's hash and adding the side keeps the two cuts at one endpoint
        // apart.
        return (endpoint == null ? 0 : endpoint.hashCode()) * 2 + (isAboveEndpoint() ? 1 : 0);
    }
}

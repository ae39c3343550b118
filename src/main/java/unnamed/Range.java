/*
 * An interval between a lower and an upper Cut that works as a predicate. apply reports whether a
 * value lies between the two cuts, and equality, hashing and the text form all come from those two
 * cuts.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class Range implements Predicate, Serializable {
    public static final int serialVersionUID = 0;
    public final Cut lowerBound;
    public final Cut upperBound;

    static {
        new Range(LowerCut.BELOW_ALL, LowerCut.ABOVE_ALL);
    }

    public Range(Cut lowerBound, Cut upperBound) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        // Rejects a lower cut above the upper one, a lower bound of ABOVE_ALL and an upper bound
        // of BELOW_ALL. The message shows both cuts in the same form that toString uses.
        if (lowerBound.compareTo(upperBound) > 0 || lowerBound == LowerCut.ABOVE_ALL || upperBound == LowerCut.BELOW_ALL) {
            StringBuilder sb = new StringBuilder(16);
            lowerBound.describeAsLowerBound(sb);
            sb.append("..");
            upperBound.describeAsUpperBound(sb);
            Checks.fail("Invalid range: ".concat(sb.toString()));
            throw null;
        }
    }

    public static Range closed(Long l, Long l2) {
        return new Range(new LowerCut(l, (byte) 2), new UpperCut(l2));
    }

    @Override
    public final boolean apply(Object o) {
        // A non-Comparable argument fails this cast and null fails requireNonNull. A value is
        // inside when lowerBound.isLessThan gives true and upperBound.isLessThan gives false.
        Comparable comparable = (Comparable) o;
        Objects.requireNonNull(comparable);
        return this.lowerBound.isLessThan(comparable) && !this.upperBound.isLessThan(comparable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Range) {
            Range r = (Range) obj;
            if (this.lowerBound.equals(r.lowerBound) && this.upperBound.equals(r.upperBound)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal ranges have equal cuts, so they get the same hash from this 31-multiplier
        // combination.
        return (this.lowerBound.hashCode() * 31) + this.upperBound.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(16);
        this.lowerBound.describeAsLowerBound(sb);
        sb.append("..");
        this.upperBound.describeAsUpperBound(sb);
        return sb.toString();
    }
}

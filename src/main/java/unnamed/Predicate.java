/*
 * Has one abstract method, so Java lambdas can implement it directly.
 */
package unnamed;

/** A yes-or-no test of a value. */
public interface Predicate {
    boolean apply(Object value);
}

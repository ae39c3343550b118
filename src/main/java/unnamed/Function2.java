/*
 * A two-argument function interface through which Java code passes coroutine bodies.
 */
package unnamed;

/** A function of two arguments; suspend bodies take (scope, continuation). */
public interface Function2 {
    Object invoke(Object first, Object second);
}

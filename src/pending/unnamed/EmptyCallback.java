/*
 * A Callback with an empty body; any behaviour comes from the interface itself.
 */
package unnamed;

public final class EmptyCallback implements Callback {
}

/*
 * Implements Effect but declares no members of its own.
 */
package unnamed;

public final class EmptyEffect implements Effect {
}

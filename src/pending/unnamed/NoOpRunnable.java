/*
 * Supplies a ThrowingRunnable whose run does nothing and returns at once without throwing.
 */
package unnamed;

public final class NoOpRunnable implements ThrowingRunnable {
    @Override
    public final void run() {}
}

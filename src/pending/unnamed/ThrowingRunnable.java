/*
 * An action with no arguments whose run may throw SuspensionException or ActionException.
 */
package unnamed;

public interface ThrowingRunnable {
    void run() throws SuspensionException, ActionException;
}

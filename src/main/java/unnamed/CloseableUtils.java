package unnamed;

import java.io.Closeable;

public final class CloseableUtils {
    private CloseableUtils() {
    }

    /** Closes closeable after cause was thrown, keeping a failure to close as suppressed by cause. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}

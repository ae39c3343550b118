package unnamed;

import java.io.File;

public final class FilesUtils {
    private FilesUtils() {
    }

    /** Replaces the content of file with bytes. */
    public static void writeBytes(File file, byte[] bytes) {
        kotlin.io.FilesKt.writeBytes(file, bytes);
    }
}

/*
 * Maps a name to a File in the app's cache directory; nothing is created on disk.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Where a download named name is written: the app's cache directory. */
    public static File getTargetFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}

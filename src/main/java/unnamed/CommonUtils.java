package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Copies in to out until in ends; returns the bytes copied. */
    public static long copyTo(InputStream in, OutputStream out) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }
}

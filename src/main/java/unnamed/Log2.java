package unnamed;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    /** Notes that a tone had nothing to play. */
    public static void log() {
        Log.w("ToneGenerator", "The tone has no notes");
    }
}

/*
 * Logs a warning under the ToneGenerator tag when a tone has no notes.
 */
package unnamed;

import android.util.Log;

public final class ToneLog {
    private ToneLog() {
    }

    /** Notes that a tone had nothing to play. */
    public static void log() {
        Log.w("ToneGenerator", "The tone has no notes");
    }
}

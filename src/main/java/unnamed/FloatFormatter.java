/*
 * Locale.ROOT keeps a dot as the decimal separator: Q(3.14159f) gives "3.1".
 */
package unnamed;

import java.util.Locale;

public final class FloatFormatter {
    private FloatFormatter() {
    }

    /** value with one decimal, rounded half up. */
    public static String Q(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }
}

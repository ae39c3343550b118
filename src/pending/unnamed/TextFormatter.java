/*
 * Builds a message for an optional count. No count gives singleFormat filled with the upper-cased
 * label. A count outside range gives rangeFormat filled with the locale-formatted min and max. A
 * count inside range gives an empty string.
 */
package unnamed;

import java.util.Arrays;
import java.util.Locale;

public final class TextFormatter {
    public final YearRange range;
    public final EmptyTextStyle emptyText;
    public final LabelSpec label;
    public final String singleFormat;
    public final String rangeFormat;

    public TextFormatter(YearRange range, EmptyTextStyle emptyText, LabelSpec label, Formatting formatting, String singleFormat, String rangeFormat, String unused) {
        this.range = range;
        this.emptyText = emptyText;
        this.label = label;
        this.singleFormat = singleFormat;
        this.rangeFormat = rangeFormat;
    }

    public final String format(Count count, Locale locale) {
        if (count == null) {
            // Locale.ROOT keeps the upper-casing independent of the default locale.
            Object[] messages = new Object[]{this.label.text.toUpperCase(Locale.ROOT)};
            Object[] copied = Arrays.copyOf(messages, 1);
            messages = Arrays.copyOf(copied, copied.length);
            return String.format(this.singleFormat, messages);
        } else if (!this.range.contains(count.value)) {
            // The minimum fills rangeFormat's first placeholder and the maximum its second, each
            // formatted for the given locale.
            Object[] messages = Arrays.copyOf(new Object[]{NumberFormats.format(this.range.min, locale), NumberFormats.format(this.range.max, locale)}, 2);
            messages = Arrays.copyOf(messages, messages.length);
            return String.format(this.rangeFormat, messages);
        } else {
            return "";
        }
    }
}

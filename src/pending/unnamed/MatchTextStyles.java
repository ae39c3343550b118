/*
 * Holds one shared text style: the default style copied with the default font family and standard
 * text extras.
 */
package unnamed;

public abstract class MatchTextStyles {

    public static final TextStyleSpec textStyle;

    static {
        TextExtras extras = new TextExtras(ExtraKinds.standard, 0, 0);
        textStyle = TextStyleSpec.copy(TextStyleSpec.defaultStyle, 0L, 0L, null, null, 0L, 0L, FontFamilies.defaultFamily, extras, 15204351);
    }
}

/*
 * Holds shared stroke defaults and a factory that returns one of two cached ElementState instances
 * when FloatUtils.b(width, NaN) and ColorUtils.a hold for ComposeColor.g.
 */
package unnamed;

public abstract class StrokeDefaults {

    public static final DefaultPainter DEFAULT_PAINTER;
    public static final ElementState FILLED_STROKE;
    public static final ElementState OUTLINE_STROKE;

    static {
        DEFAULT_PAINTER = new DefaultPainter(new StrokeConfig((byte) 9), (byte) 0);
        long color = ComposeColor.g;
        FILLED_STROKE = new ElementState(true, Float.NaN, color);
        OUTLINE_STROKE = new ElementState(false, Float.NaN, color);
    }

    /**
     * Bit 0 of flags forces fill to true and bit 1 forces width to NaN, so flags 3 ignores both
     * arguments; other results are new objects.
     */
    public static ElementState createStroke(float width, int flags, boolean fill) {
        if ((flags & 0b1) != 0) {
            fill = true;
        }
        if ((flags & 0b10) != 0) {
            width = Float.NaN;
        }
        long color = ComposeColor.g;
        if (FloatUtils.b(width, Float.NaN) && ColorUtils.a(color, color)) {
            return fill ? FILLED_STROKE : OUTLINE_STROKE;
        }
        return new ElementState(fill, width, color);
    }
}

/*
 * A two-argument lambda whose work is chosen by kind, which each constructor fixes: kind 0 calls
 * LayoutBlock.b with the stored Modifier, and kind 1 calls JsonUtils.l with the stored TextStyle
 * and nested lambda. Both kinds take the Composer as the first argument and return Unit.a. The
 * fields target and extra are untyped holders for the two captured objects, and intValue and
 * longValue carry the numbers.
 */
package unnamed;

public final class ComposeLambdaInvoker implements ComposableLambda {

    public final int intValue;
    public final long longValue;
    public final byte kind;
    public final Object target;
    public final Object extra;

    public ComposeLambdaInvoker(LayoutBlock layoutBlock, int number, Modifier modifier, long value, int flags) {
        this.kind = (byte)0;
        this.target = layoutBlock;
        this.intValue = number;
        this.extra = modifier;
        this.longValue = value;
    }

    public ComposeLambdaInvoker(long value, TextStyle textStyle, ComposableLambda composableLambda, int number) {
        this.kind = (byte)1;
        this.intValue = number;
        this.longValue = value;
        this.target = textStyle;
        this.extra = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = kind;
        Unit unit = Unit.a;
        final Object second = extra;
        final Object first = target;
        switch (b) {
            case 0:
                Composer composer = (Composer) obj;
            Modifier modifier = (Modifier) second;
            LayoutBlock layoutBlock = (LayoutBlock) first;
            ((Integer) obj2).getClass();
            layoutBlock.b(this.intValue, Delay.X(3121), this.longValue, composer, modifier);
            return unit;
            default:
                Composer composer2 = (Composer) obj;
            ComposableLambda composableLambda = (ComposableLambda) second;
            TextStyle textStyle = (TextStyle) first;
            ((Integer) obj2).intValue();
            // The low bit is forced on, so an intValue of 6 is passed as 7.
            JsonUtils.l(this.longValue, textStyle, composableLambda, composer2, Delay.X(this.intValue | 1));
            return unit;
        }
    }
}

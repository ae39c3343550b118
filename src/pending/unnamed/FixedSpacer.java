/*
 * A pt2 whose size is fixed at construction; m0 does nothing for any kind, and e0 answers
 * Integer.MIN_VALUE for every alignment line.
 */
package unnamed;

public final class FixedSpacer extends pt2 {
    public final byte kind;

    public FixedSpacer(int width, int height, byte kind) {
        // Width fills the high 32 bits and height the low 32; the mask stops a negative height
        // from sign-extending over the width, e.g. 3 and 5 pack to 0x0000000300000005.
        super.n0(((long) width << 32) | (height & 0xFFFFFFFFL));
        this.kind = kind;
    }

    @Override
    public int e0(l5 alignmentLine) {
        return Integer.MIN_VALUE;
    }

    @Override
    public void m0(long position, float zIndex, ComposeLambda hostDrawOp) {
        switch (this.kind) {
            default: {

            }
        }
    }

    private final void applyOffset(long span, float lane, ComposeLambda place) {
    }

    private final void applyFrame(long lp, float offset, ComposeLambda measure) {
    }

    private final void applyBounds(long heading, float depth, ComposeLambda layoutCoordinates) {
    }
}

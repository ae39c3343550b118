/*
 * Float rectangle with public mutable edges that can be clipped to another rectangle, shifted by a
 * packed offset, and tested for zero or negative area.
 */
package unnamed;

public final class MutableRect {
    public float left = 0.0F;
    public float top = 0.0F;
    public float right = 0.0F;
    public float bottom = 0.0F;

    public final void intersect(float newLeft, float newTop, float newRight, float newBottom) {
        // Keeps only the overlap: (0,0,10,10) intersected with (5,5,20,20) becomes (5,5,10,10),
        // and disjoint inputs leave it empty.
        this.left = Math.max(newLeft, this.left);
        this.top = Math.max(newTop, this.top);
        this.right = Math.min(newRight, this.right);
        this.bottom = Math.min(newBottom, this.bottom);
    }

    public final boolean isEmpty() {
        // A freshly built rectangle with all edges at 0 counts as empty.
        return this.left >= this.right || this.top >= this.bottom;
    }

    public final void offset(long packedOffset) {
        // The packed value holds x in the high and y in the low 32 bits
        float f = Float.intBitsToFloat((int) (packedOffset >> 32));
        float f2 = Float.intBitsToFloat((int) (packedOffset & 4294967295L));
        this.left += f;
        this.top += f2;
        this.right += f;
        this.bottom += f2;
    }

    @Override
    public final String toString() {
        return "MutableRect(" + FloatFormatter.Q(this.left) + ", " + FloatFormatter.Q(this.top) + ", " + FloatFormatter.Q(this.right) + ", " + FloatFormatter.Q(this.bottom) + ')';
    }
}

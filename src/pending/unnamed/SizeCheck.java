/*
 * Compares the sizes of a SizePair's two collections on demand and returns the answer boxed.
 */
package unnamed;

public final class SizeCheck implements ActionCallback {
    public final byte kind;
    public final SizePair pair;

    public SizeCheck(SizePair pair, byte kind) {
        this.kind = kind;
        this.pair = pair;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        SizePair pair = this.pair;
        // Kind 0 asks whether first is smaller than second; any other kind asks whether first is
        // non-empty.
        switch (kind) {
            case 0:
                return Boolean.valueOf(pair.first.size() < pair.second.size());
            default:
                return Boolean.valueOf(pair.first.size() > 0);
        }
    }
}

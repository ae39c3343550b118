/*
 * Adds nothing to InsetsBuilderBase; it is built either from an InsetsSnapshot or with no
 * arguments.
 */
package unnamed;

public final class FallbackDelegate extends InsetsBuilderBase {
    public FallbackDelegate(InsetsSnapshot insets) {
        super(insets);
    }

    public FallbackDelegate() {
    }
}

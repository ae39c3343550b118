/*
 * ArrayHolder subclass that hands a key and a HeldItem array to its parent.
 */
package unnamed;

public final class ItemArrayHolder extends ArrayHolder {

  public ItemArrayHolder(HolderKey holderKey, HeldItem[] items) {
    super(holderKey, items);
  }
}

/*
 * Pairs an ot source with a long offset and returns them through PositionedBase's getters, the
 * source as a MediaSource2.
 */
package unnamed;

public final class PositionedSource extends PositionedBase {

  public final ot source;
  public final long offsetUs;

  public PositionedSource(ot source, long offsetUs) {
    super();
    this.offsetUs = offsetUs;
    this.source = source;
  }

  @Override
  public final long getOffsetUs() {
    return offsetUs;
  }

  @Override
  public final MediaSource2 getSource() {
    return source;
  }
}

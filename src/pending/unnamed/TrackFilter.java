/*
 * apply returns the track unless it is null, or bit 11 of settings.b is set and
 * TrackUtil.f(item.g) holds; onFrame forwards position, data and settings.I to ModifierFactory.G.
 */
package unnamed;

public final class TrackFilter implements MapperFunction, FrameListener {

    public final TrackSettings settings;

    public TrackFilter(TrackSettings settings) {
        super();
        this.settings = settings;
    }

    @Override
    public final Object apply(Object track) {
        TrackItem item = (TrackItem) track;
        if (item != null && ((this.settings.b & 0b100000000000) == 0 || !TrackUtil.f(item.g))) {
            return track;
        } else {
            return null;
        }
    }

    @Override
    public final void onFrame(long position, er2 data) {
        ModifierFactory.G(position, data, this.settings.I);
    }
}

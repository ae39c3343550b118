/*
 * Holds one codec output buffer index together with its renderer, so the buffer can later be
 * rendered at a given release time or dropped and counted.
 */
package unnamed;

import android.os.Trace;

/** Renders or drops the output buffer at the given index. */
public final class OutputBufferAction implements BufferHandler {
    public final VideoPlaybackRenderer owner;
    public final CodecAdapter codec;
    public final int index;

    public OutputBufferAction(VideoPlaybackRenderer owner, CodecAdapter codec, int index, long bufferPresentationTimeUs) {
        this.owner = owner;
        this.codec = codec;
        this.index = index;
    }

    @Override
    public void renderBuffer(long releaseTimeNs) {
        owner.renderOutputBuffer(codec, index, releaseTimeNs);
    }

    @Override
    public void dropBuffer() {
        // The drop runs inside a dropVideoBuffer trace section, and the count update runs only
        // after that section ends.
        Trace.beginSection("dropVideoBuffer");
        codec.dropOutputBuffer(index);
        Trace.endSection();
        owner.updateDroppedCounts(0, 1);
    }
}

/*
 * Wraps a sample stream so that its reads follow the clipping state of a SampleQueue parent. While
 * the parent has a reset pending, nothing is read. Formats are passed to adjustFormat with the
 * parent's startUs and endUs, and a read past endUs becomes an end-of-stream buffer that every
 * later read repeats.
 */
package unnamed;

public final class ClippingSampleStream implements SampleStream {
    public final boolean forceSyncFlag;
    public final SampleStream stream;
    public final SampleQueue parent;
    public boolean sentEndOfStream;

    public ClippingSampleStream(SampleQueue parent, SampleStream stream, boolean forceSyncFlag) {
        this.parent = parent;
        this.stream = stream;
        this.forceSyncFlag = forceSyncFlag;
    }

    @Override
    public final boolean isReady() {
        return !this.parent.isPendingReset() && this.stream.isReady();
    }

    @Override
    public final int skipData(long positionUs) {
        // Returns -3 without touching the wrapped stream, the same result readData gives while a
        // reset is pending.
        if (this.parent.isPendingReset()) {
            return -3;
        }
        return this.stream.skipData(positionUs);
    }

    @Override
    public final int readData(FormatHolder formatHolder, Codec buffer, int readFlags) {
        SampleQueue parent = this.parent;
        if (parent.isPendingReset()) {
            return -3;
        }
        boolean pendingFormatAdjustment = parent.pendingFormatAdjustment;
        SampleStream stream = this.stream;
        // In this branch every result is passed through, and the end clipping below is not
        // applied.
        if (pendingFormatAdjustment) {
            int result = stream.readData(formatHolder, buffer, readFlags);
            if (result == -5) {
                SampleQueue.adjustFormat(formatHolder, parent.startUs, parent.endUs);
                return -5;
            }
            return result;
        }
        if (this.sentEndOfStream) {
            buffer.flags = 4;
            return -4;
        }
        // Taken before the read; the end check below uses this earlier value.
        long bufferedPositionUs = parent.getLargestQueuedTimestampUs();
        int result = stream.readData(formatHolder, buffer, readFlags);
        if (parent.pendingResetUs != -9223372036854775807L && result != -3) {
            parent.pendingResetUs = -9223372036854775807L;
        }
        if (result == -5) {
            SampleQueue.adjustFormat(formatHolder, parent.startUs, parent.endUs);
            return -5;
        }
        long endUs = parent.endUs;
        // Signal end of stream once a buffer passes the clipping end or nothing more can be read.
        if (endUs != Long.MIN_VALUE && (result == -4 && buffer.timeUs >= endUs || result == -3 && bufferedPositionUs == Long.MIN_VALUE && !buffer.isEndOfStream)) {
            buffer.clear();
            buffer.flags = 4;
            this.sentEndOfStream = true;
            return -4;
        }
        return result;
    }

    @Override
    public final void maybeThrowError() {
        this.stream.maybeThrowError();
    }

    @Override
    public final int getFlags() {
        int flags = this.stream.getFlags();
        if (this.parent.endUs != Long.MIN_VALUE) {
            flags |= 1;
        }
        // Forcing clears bit 2 and sets bit 4. For example, wrapped flags 3 with endUs set stay 3,
        // then become 5.
        return this.forceSyncFlag ? (flags & (-3)) | 4 : flags;
    }
}

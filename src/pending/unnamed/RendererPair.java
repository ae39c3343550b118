/*
 * Manages a primary renderer and an optional secondary renderer for one track index across a chain
 * of PeriodHolder objects linked by next. A renderer's state field moves between 0, which isActive
 * counts as inactive, 1 and 2. startPending raises 1 to 2 with onStarted, moveToReady lowers 2 to
 * 1 with onStopped, and releaseRenderer lowers it to 0. The pair's own state byte reserves a
 * renderer: 2 and 5 hold the primary, and 3 and 4 hold the secondary, which advanceRenderer,
 * isOwnedInTrack and isReadyForPlayback all check. The two pending flags mark a renderer whose
 * reset waits for releaseDeferred.
 */
package unnamed;

import java.util.Objects;

public final class RendererPair {
    public final MediaRenderer primaryRenderer;
    public final MediaRenderer secondaryRenderer;
    /**
     * Pair-level mode read by the methods below. Only the values 0, 2, 3, 4 and 5 are tested here,
     * and 0 is the value set at construction.
     */
    public byte state;
    public final int trackIndex;
    /**
     * When true, releaseDeferred(true) clears the primary's format holder and resets it; the
     * secondary flag does the same for the secondary.
     */
    public boolean primaryReleasePending;
    public boolean secondaryReleasePending;

    public RendererPair(MediaRenderer rendererA, MediaRenderer rendererB, int trackIndex) {
        this.primaryRenderer = rendererA;
        this.trackIndex = trackIndex;
        this.secondaryRenderer = rendererB;
        this.state = 0;
        this.primaryReleasePending = false;
        this.secondaryReleasePending = false;
    }

    /**
     * Disables one renderer of this pair, and checkState first insists it is one of the two. A
     * renderer already at state 0 is left alone. If it was the clock source, both clock fields are
     * cleared and standaloneClock is set. A started renderer is stopped first, so the checkState
     * on state 1 holds. Then the stream, formats and final flag are cleared before onDisabled.
     */
    public final void releaseRenderer(MediaRenderer renderer, PlaybackState playbackState) {
        ArrayTools.checkState(this.primaryRenderer == renderer || this.secondaryRenderer == renderer);
        if (!isActive(renderer)) {
            return;
        }
        if (renderer == playbackState.clockSource) {
            playbackState.rendererClock = null;
            playbackState.clockSource = null;
            playbackState.standaloneClock = true;
        }
        moveToReady(renderer);
        ArrayTools.checkState(renderer.state == 1);
        renderer.formatHolder.clear();
        renderer.state = 0;
        renderer.stream = null;
        renderer.streamFormats = null;
        renderer.streamFinal = false;
        renderer.onDisabled();
        renderer.currentPeriod = null;
        renderer.resetPositionUs = -9223372036854775807L;
    }

    /**
     * Gives 0, 1 or 2. The primary counts when its state is non-zero, and the secondary counts
     * only when it exists and is non-zero. For example, a primary at 2 with no secondary gives 1.
     */
    public final int countActive() {
        boolean z;
        MediaRenderer primary = this.primaryRenderer;
        int i = 0;
        if (isActive(primary)) {
            z = true;
        } else {
            z = false;
        }
        MediaRenderer secondary = this.secondaryRenderer;
        if (secondary != null && isActive(secondary)) {
            i = 1;
        }
        return i + (z ? 1 : 0);
    }

    /**
     * Finds the renderer whose stream is the same object as the period's stream at trackIndex,
     * trying the primary first. It returns null for a null period, an empty slot or no match.
     */
    public final MediaRenderer findRenderer(PeriodHolder mediaPeriodHolder) {
        if (mediaPeriodHolder != null && mediaPeriodHolder.sampleStreams[this.trackIndex] != null) {
            MediaRenderer renderer = this.primaryRenderer;
            if (renderer.stream == mediaPeriodHolder.sampleStreams[this.trackIndex]) {
                return renderer;
            }
            MediaRenderer renderer2 = this.secondaryRenderer;
            if (renderer2 != null && renderer2.stream == mediaPeriodHolder.sampleStreams[this.trackIndex]) {
                return renderer2;
            }
            return null;
        }
        return null;
    }

    public static boolean isActive(MediaRenderer renderer) {
        return renderer.state != 0;
    }

    /**
     * Decides whether the renderer may move on from rightPeriod. A null renderer or a renderer
     * with no stream always passes. If its stream is the period's stream, it passes when it has
     * read to the end, or when the period is final, the next period is prepared and the renderer
     * is a TimestampRenderer or AuxiliaryRenderer, or has read up to the next period's start.
     */
    public final boolean isReplacementAllowed(PeriodHolder rightPeriod, MediaRenderer renderer) {
        if (renderer == null) {
            return true;
        }
        TrackStream leftStream = rightPeriod.sampleStreams[this.trackIndex];
        TrackStream rightStream = renderer.stream;
        if (rightStream != null) {
            if (rightStream == leftStream && (leftStream == null || renderer.hasReadStreamToEnd() || (rightPeriod.info.isFinal && rightPeriod.next != null && rightPeriod.next.prepared && ((renderer instanceof TimestampRenderer) || (renderer instanceof AuxiliaryRenderer) || renderer.readingPositionUs >= rightPeriod.next.startPositionUs())))) {
                return true;
            }
            // Otherwise it searches later periods. The result is true if any of them holds the
            // renderer's stream at trackIndex, and false once next runs out.
            PeriodHolder mediaPeriodHolder = rightPeriod;
            do {
                mediaPeriodHolder = mediaPeriodHolder.next;
                if (mediaPeriodHolder == null) {
                    return false;
                }
            } while (!Objects.equals(mediaPeriodHolder.sampleStreams[this.trackIndex], renderer.stream));
        }
        return true;
    }

    /**
     * Does nothing unless the renderer is at state 2. A renderer at 0 or 1 is left as it is.
     */
    public static void moveToReady(MediaRenderer renderer) {
        if (renderer.state == 2) {
            ArrayTools.checkState(renderer.state == 2);
            renderer.state = 1;
            renderer.onStopped();
        }
    }

    /**
     * True while the pair's state reserves either renderer, which means it is one of 2, 3, 4 or 5.
     */
    public final boolean isInDeferredState() {
        return this.state == 2 || this.state == 5 || this.state == 3 || this.state == 4;
    }

    /**
     * ANDs isReady over the active renderers only, so with neither active the result is true.
     * Inactive renderers never have isReady called.
     */
    public final boolean allReady() {
        boolean ret = true;
        if (isActive(this.primaryRenderer)) {
            ret = this.primaryRenderer.isReady();
        }
        MediaRenderer secondary = this.secondaryRenderer;
        return secondary != null && secondary.state != 0 ? ret & this.secondaryRenderer.isReady() : ret;
    }

    /**
     * True when the renderer reserved by the current state is the one whose stream matches this
     * period: the primary for states 2 and 5, the secondary for 3 and 4.
     */
    public final boolean isOwnedInTrack(PeriodHolder mediaPeriodHolder) {
        boolean z = false;
        boolean z2 = (this.state == 2 || this.state == 5) && findRenderer(mediaPeriodHolder) == this.primaryRenderer;
        if ((this.state == 3 || this.state == 4) && findRenderer(mediaPeriodHolder) == this.secondaryRenderer) {
            z = true;
        }
        return z2 || z;
    }

    public final boolean hasRenderer(PeriodHolder mediaPeriodHolder) {
        return findRenderer(mediaPeriodHolder) != null;
    }

    /**
     * States 0, 2 and 5 judge by the primary. Every other state judges by whether the secondary's
     * state is non-zero.
     */
    public final boolean isReadyForPlayback() {
        if (this.state != 0 && this.state != 2 && this.state != 5) {
            return this.secondaryRenderer.state != 0;
        }
        return isActive(this.primaryRenderer);
    }

    /**
     * Only acts when the matching pending flag is set, and checkState then requires that renderer
     * to be at state 0 already. Clearing the flag afterwards means a repeat call does nothing.
     */
    public final void releaseDeferred(boolean isPrimary) {
        if (isPrimary) {
            if (this.primaryReleasePending) {
                ArrayTools.checkState(this.primaryRenderer.state == 0);
                this.primaryRenderer.formatHolder.clear();
                this.primaryRenderer.reset();
                this.primaryReleasePending = false;
            }
            return;
        }
        if (this.secondaryReleasePending) {
            ArrayTools.checkState(this.secondaryRenderer.state == 0);
            this.secondaryRenderer.formatHolder.clear();
            this.secondaryRenderer.reset();
            this.secondaryReleasePending = false;
        }
    }

    /**
     * Returns 1 when there is nothing to do or the deferred state owns the renderer. Returns 3
     * after replacing the stream, and 0 while a renderer whose stream is final has not ended yet.
     */
    public final int advanceRenderer(MediaRenderer renderer, PeriodHolder mediaPeriodHolder, TrackSelectionResult trackSelectionResult, PlaybackState playbackState) {
        boolean isPrimary;
        TrackStream[] streams = mediaPeriodHolder.sampleStreams;
        // A null or inactive renderer falls through to the final return of 1 without any change.
        if (renderer != null && renderer.state != 0) {
            if (renderer == this.primaryRenderer && (this.state == 2 || this.state == 5)) {
                return 1;
            }
            if (renderer == this.secondaryRenderer && (this.state == 3 || this.state == 4)) {
                return 1;
            }
            // Compared by identity, so an equal but distinct stream object still counts as
            // changed.
            boolean streamChanged = renderer.stream != streams[this.trackIndex];
            boolean activeNow = trackSelectionResult.isRendererEnabled(this.trackIndex);
            if (!activeNow || streamChanged) {
                if (!renderer.streamFinal) {
                    // A null selection for this track gives an empty format array, so
                    // replaceStream still runs, with no formats.
                    CharSequenceSource trackGroupArray = ((CharSequenceSource[]) trackSelectionResult.selections)[this.trackIndex];
                    TrackFormat[] segmentArray = new TrackFormat[trackGroupArray != null ? trackGroupArray.length() : 0];
                    for (int j = 0; j < segmentArray.length; j++) {
                        segmentArray[j] = trackGroupArray.getSegment(j);
                    }
                    TrackStream stream = streams[this.trackIndex];
                    // The new stream starts at the period's start position and uses its renderer
                    // offset and period id.
                    renderer.replaceStream(segmentArray, stream, mediaPeriodHolder.startPositionUs(), mediaPeriodHolder.rendererOffsetUs, mediaPeriodHolder.info.periodId);
                    return 3;
                } else if (!renderer.isEnded()) {
                    return 0;
                } else {
                    // A final stream that has ended is disabled here. The deferred reset also runs
                    // when the track is no longer enabled or the pair reserves a renderer.
                    releaseRenderer(renderer, playbackState);
                    if (!activeNow || isInDeferredState()) {
                        if (renderer == this.primaryRenderer) {
                            isPrimary = true;
                        } else {
                            isPrimary = false;
                        }
                        releaseDeferred(isPrimary);
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Runs the deferred release for each renderer that is present and at state 0. A missing
     * secondary is skipped.
     */
    public final void releaseUnusedRenderers() {
        if (!isActive(this.primaryRenderer)) {
            releaseDeferred(true);
        }
        if (this.secondaryRenderer == null) {
            return;
        }
        if (this.secondaryRenderer.state == 0) {
            releaseDeferred(false);
        }
    }

    /**
     * Starts at most one renderer per call, preferring the primary. State 5 blocks starting the
     * primary and state 4 blocks the secondary. Only a renderer at state 1 is started.
     */
    public final void startPending() {
        if (this.primaryRenderer.state == 1 && this.state != 5) {
            ArrayTools.checkState(this.primaryRenderer.state == 1);
            this.primaryRenderer.state = 2;
            this.primaryRenderer.onStarted();
        } else if (this.secondaryRenderer != null && this.secondaryRenderer.state == 1 && this.state != 4) {
            ArrayTools.checkState(this.secondaryRenderer.state == 1);
            this.secondaryRenderer.state = 2;
            this.secondaryRenderer.onStarted();
        }
    }

    /**
     * streamFinal is set before the checkState, so for a TimestampRenderer the check passes and
     * the end position is then stored. Other renderers only get the flag.
     */
    public static void setFinalTimestamp(MediaRenderer audioRenderer, long endTimestampUs) {
        audioRenderer.streamFinal = true;
        if (audioRenderer instanceof TimestampRenderer) {
            TimestampRenderer timestampRenderer = (TimestampRenderer) audioRenderer;
            ArrayTools.checkState(timestampRenderer.streamFinal);
            timestampRenderer.finalEndPositionUs = endTimestampUs;
        }
    }
}

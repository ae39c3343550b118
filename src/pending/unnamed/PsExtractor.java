/*
 * Reads an MPEG program stream: sniff checks for a pack header, and read does one step per call.
 * read returns 0 to continue, 1 after putting a seek target in seekPosition, or -1 at the end of
 * input. When the input length is known, the first calls derive a duration from the clock values
 * of the last and first pack headers. The output then gets a binary search seek map if a duration
 * was found, or an unseekable one otherwise. Packets are then routed by stream id to per-track
 * readers that are created only during a bounded probing window.
 */
package unnamed;

import android.util.SparseArray;

import java.io.EOFException;
import java.io.InterruptedIOException;

public final class PsExtractor implements Extractor {
    /**
     * Set once the input passes the probing limit; from then on, unknown stream ids are skipped
     * instead of being given a reader.
     */
    public boolean probingComplete;
    public boolean hasAudioTrack;
    public boolean hasVideoTrack;
    /**
     * Read position when the latest audio or video track was created; it bounds probing once both
     * kinds exist.
     */
    public long firstTrackPosition;
    /**
     * Stays null when no duration is known; both read and seek check for that.
     */
    public BinarySearchSeeker seeker;
    public ExtractorOutput output;
    public boolean outputInitialized;
    /**
     * Handed to every track state; seek decides whether to reset it.
     */
    public final TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray packetBuffer;
    public final SparseArray tracks;
    public final PsDurationReader durationReader;

    public PsExtractor() {
        TimestampAdjuster timestampAdjuster = new TimestampAdjuster(0L);
        this.timestampAdjuster = timestampAdjuster;
        this.packetBuffer = new ParsableByteArray(4096);
        this.tracks = new SparseArray();
        this.durationReader = new PsDurationReader((byte) 0);
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws EOFException, InterruptedIOException, ParserException, UnrecognizedInputException, ErrorWrapper, ExtractorFailureException, SeekFailureException, IoFailureException {
        // Fourteen bytes reach the byte whose low three bits count the stuffing bytes.
        byte[] scratch = new byte[14];
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        defaultInput.peekFully(scratch, 0, 14, false);
        // Pack header start code followed by the marker bits of an MPEG-2 pack header.
        if (442 != ((scratch[0] & 255) << 24 | (scratch[1] & 255) << 16 | (scratch[2] & 255) << 8 | (scratch[3] & 255)) || (scratch[4] & 196) != 68 || (scratch[6] & 4) != 4 || (scratch[8] & 4) != 4 || (scratch[9] & 1) != 1 || (scratch[12] & 3) != 3) {
            return false;
        }
        // Skips the stuffing, then requires the next three bytes to be 00 00 01, the only values
        // for which the sum below equals 1.
        defaultInput.advancePeekPosition(scratch[13] & 7, false);
        defaultInput.peekFully(scratch, 0, 3, false);
        return 1 == (((scratch[0] & 255) << 16) | ((scratch[1] & 255) << 8)) + (scratch[2] & 255);
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws EOFException, InterruptedIOException, ParserException, UnrecognizedInputException, ErrorWrapper, ParserError, ExtractorFailureException, SeekFailureException, IoFailureException {
        PsDurationReader durationReader = this.durationReader;
        TimestampAdjuster scrTimestampAdjuster = durationReader.timestampAdjuster;
        // Throws NullPointerException when init has not yet set output.
        this.output.getClass();
        long inputLength = ((DefaultExtractorInput) input).length;
        // -9223372036854775807L is the value this code compares against to mean that no clock
        // value was found.
        long scrValue = -9223372036854775807L;
        // The duration is read first by scanning for pack headers at the end and at the start of the input.
        if (inputLength != -1L && !durationReader.isDurationRead) {
            ParsableByteArray buffer = durationReader.packetBuffer;
            // Step one searches the last 20000 bytes, or all of a shorter input; for example, a
            // length of 50000 gives a start of 30000. If the input is positioned elsewhere, a seek
            // is requested and this step resumes on the next call.
            if (!durationReader.isLastScrValueRead) {
                DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
                long length = defaultInput.length;
                int searchSize = (int) Math.min(20000L, length);
                long searchStartPosition = length - searchSize;
                if (defaultInput.position != searchStartPosition) {
                    seekPosition.position = searchStartPosition;
                    return 1;
                }
                buffer.reset(searchSize);
                defaultInput.peekBufferPosition = 0;
                defaultInput.peekFully(buffer.data, 0, searchSize, false);
                int searchStart = buffer.position;
                // Scans backwards so that the last pack header with a readable clock wins;
                // starting at limit minus 4 keeps the four-byte peek inside the buffer.
                for (int searchPosition = buffer.limit - 4; searchPosition >= searchStart; searchPosition--) {
                    if (PsDurationReader.peekIntAtPosition(searchPosition, buffer.data) == 442) {
                        buffer.setPosition(searchPosition + 4);
                        long value = PsDurationReader.readScrValueFromPack(buffer);
                        if (value != -9223372036854775807L) {
                            scrValue = value;
                            break;
                        }
                    }
                }
                durationReader.lastScrValue = scrValue;
                durationReader.isLastScrValueRead = true;
                // Each step returns 0, so the next call moves on to the next step.
                return 0;
            }
            // Without an end clock value no duration can be derived, so finishReadDuration is
            // called and durationUs is left as it was.
            if (durationReader.lastScrValue == -9223372036854775807L) {
                durationReader.finishReadDuration((DefaultExtractorInput) input);
                return 0;
            }
            // Step two runs the same search at the start of the input, scanning forward so that
            // the first readable pack header wins.
            if (!durationReader.isFirstScrValueRead) {
                DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
                int searchSize = (int) Math.min(20000L, defaultInput.length);
                if (defaultInput.position != 0L) {
                    seekPosition.position = 0L;
                    return 1;
                }
                buffer.reset(searchSize);
                defaultInput.peekBufferPosition = 0;
                defaultInput.peekFully(buffer.data, 0, searchSize, false);
                int searchPosition = buffer.position;
                int searchEnd = buffer.limit;
                for (; searchPosition < searchEnd - 3; searchPosition++) {
                    if (PsDurationReader.peekIntAtPosition(searchPosition, buffer.data) == 442) {
                        buffer.setPosition(searchPosition + 4);
                        long value = PsDurationReader.readScrValueFromPack(buffer);
                        if (value != -9223372036854775807L) {
                            scrValue = value;
                            break;
                        }
                    }
                }
                durationReader.firstScrValue = scrValue;
                durationReader.isFirstScrValueRead = true;
                return 0;
            }
            long firstScrValue = durationReader.firstScrValue;
            if (firstScrValue == -9223372036854775807L) {
                durationReader.finishReadDuration((DefaultExtractorInput) input);
                return 0;
            }
            // Both values go through the reader's own adjuster, the first value first; the
            // duration is the adjusted last value minus the adjusted first.
            long minTimestampUs = scrTimestampAdjuster.adjustTsTimestamp(firstScrValue);
            durationReader.durationUs = scrTimestampAdjuster.adjustTsTimestampGreaterThanPreviousTimestamp(durationReader.lastScrValue) - minTimestampUs;
            durationReader.finishReadDuration((DefaultExtractorInput) input);
            return 0;
        }
        // Runs once. A known duration gives a binary search seeker over bytes 0 to inputLength;
        // otherwise the map is unseekable.
        if (!outputInitialized) {
            outputInitialized = true;
            long durationUs = durationReader.durationUs;
            if (durationUs != -9223372036854775807L) {
                BinarySearchSeeker newSeeker = this.seeker = new BinarySearchSeeker(new DefaultSeekTimestampConverter((byte) 7), new ScrTimestampSeeker(scrTimestampAdjuster), durationUs, 1L + durationUs, 0L, inputLength, 188L, 1000);
                this.output.seekMap(newSeeker.seekMap);
            } else {
                this.output.seekMap(new UnseekableSeekMap(durationUs));
            }
        }
        BinarySearchSeeker seeker = this.seeker;
        // A seek in progress is driven to completion before any packet is parsed.
        if (seeker != null && seeker.seekOperationParams != null) {
            return seeker.handlePendingSeek((DefaultExtractorInput) input, seekPosition);
        }
        DefaultExtractorInput defaultInput = (DefaultExtractorInput) input;
        defaultInput.peekBufferPosition = 0;
        long peekBytesLeft;
        if (inputLength != -1L) {
            peekBytesLeft = inputLength - defaultInput.getPeekPosition();
        } else {
            peekBytesLeft = -1L;
        }
        // Fewer than four bytes cannot hold a start code. With an unknown length, the peek below
        // reports the end instead, because it allows end of input.
        if (peekBytesLeft != -1L && peekBytesLeft < 4L) {
            resetTracks();
            return -1;
        }
        ParsableByteArray packetBuffer = this.packetBuffer;
        if (!defaultInput.peekFully(packetBuffer.data, 0, 4, true)) {
            resetTracks();
            return -1;
        }
        packetBuffer.setPosition(0);
        int nextStartCode = packetBuffer.readInt();
        // End code
        if (nextStartCode == 441) {
            resetTracks();
            return -1;
        }
        // Pack header: skip it including its stuffing bytes.
        if (nextStartCode == 442) {
            defaultInput.peekFully(packetBuffer.data, 0, 10, false);
            packetBuffer.setPosition(9);
            // The ten bytes peeked follow the start code, so index 9 is header byte 13, whose low
            // three bits count the stuffing bytes. For example, 2 stuffing bytes give a skip of
            // 16.
            defaultInput.skipFully((packetBuffer.readUnsignedByte() & 7) + 14, false);
            return 0;
        }
        // System header: skip it.
        if (nextStartCode == 443) {
            defaultInput.peekFully(packetBuffer.data, 0, 2, false);
            packetBuffer.setPosition(0);
            // The two bytes after the start code give the remaining header length. Adding the
            // 4-byte code and the 2-byte field, a length of 12 skips 18 bytes.
            defaultInput.skipFully(packetBuffer.readUnsignedShort() + 6, false);
            return 0;
        }
        // Not a packet start code prefix: advance by one byte.
        if ((nextStartCode & ~0xff) >> 8 != 1) {
            defaultInput.skipFully(1, false);
            return 0;
        }
        int streamId = nextStartCode & 0xff;
        SparseArray tracks = this.tracks;
        PsTrackState payloadReader = (PsTrackState) tracks.get(streamId);
        // While probing, id 189 and ids matching the audio or video masks get a reader and a
        // track. Any other id stays without one, and its packets are skipped.
        if (!probingComplete) {
            if (payloadReader == null) {
                ElementaryStreamReader elementaryStreamReader;
                if (streamId == 189) {
                    elementaryStreamReader = new PrivateStreamReader("video/mp2p");
                    hasAudioTrack = true;
                    firstTrackPosition = defaultInput.position;
                } else if ((nextStartCode & 0xe0) == 192) {
                    elementaryStreamReader = new MpegAudioReader(null, 0, "video/mp2p");
                    hasAudioTrack = true;
                    firstTrackPosition = defaultInput.position;
                } else if ((nextStartCode & 0xf0) == 224) {
                    elementaryStreamReader = new MpegVideoReader(null, "video/mp2p");
                    hasVideoTrack = true;
                    firstTrackPosition = defaultInput.position;
                } else {
                    elementaryStreamReader = null;
                }
                if (elementaryStreamReader != null) {
                    TrackIdGenerator idGenerator = new TrackIdGenerator(streamId, 256);
                    elementaryStreamReader.createTracks(this.output, idGenerator);
                    payloadReader = new PsTrackState(elementaryStreamReader, this.timestampAdjuster);
                    tracks.put(streamId, payloadReader);
                }
            }
            // Probing ends 8192 bytes after the latest new track once both audio and video exist,
            // and after 1048576 bytes otherwise. For example, tracks found at 1000 and 5000 end it
            // past 13192, and endTracks then closes the track list.
            long maxSearchPosition = hasAudioTrack && hasVideoTrack ? firstTrackPosition + 8192L : 1048576L;
            if (defaultInput.position > maxSearchPosition) {
                probingComplete = true;
                this.output.endTracks();
            }
        }
        defaultInput.peekFully(packetBuffer.data, 0, 2, false);
        packetBuffer.setPosition(0);
        // The length field excludes the start code and itself, so 6 is added; a field of 100 spans
        // 106 bytes.
        int payloadLength = packetBuffer.readUnsignedShort() + 6;
        if (payloadReader == null) {
            defaultInput.skipFully(payloadLength, false);
            return 0;
        }
        packetBuffer.reset(payloadLength);
        defaultInput.readFully(packetBuffer.data, 0, payloadLength, false);
        packetBuffer.setPosition(6);
        ElementaryStreamReader pesPayloadReader = payloadReader.reader;
        ParsableBitArray pesScratch = payloadReader.pesScratch;
        packetBuffer.readBytes(pesScratch.data, 0, 3);
        pesScratch.setPosition(0);
        pesScratch.skipBits(8);
        payloadReader.ptsFlag = pesScratch.readBit();
        payloadReader.dtsFlag = pesScratch.readBit();
        pesScratch.skipBits(6);
        // Of the three bytes read, the first is skipped, the second holds the PTS and DTS flags in
        // its top bits, and the third is the header data length, which is read in full next.
        int extendedHeaderLength = pesScratch.readBits(8);
        packetBuffer.readBytes(pesScratch.data, 0, extendedHeaderLength);
        pesScratch.setPosition(0);
        TimestampAdjuster trackTimestampAdjuster = payloadReader.timestampAdjuster;
        long timeUs;
        // A timestamp spans 33 bits split into parts of 3, 15 and 15 bits, with a marker bit after
        // each part. The first part lands at bit 30, so parts 1, 0 and 0 give 1073741824.
        if (payloadReader.ptsFlag) {
            pesScratch.skipBits(4);
            long ptsHigh = (long) pesScratch.readBits(3) << 30;
            pesScratch.skipBits(1);
            long ptsMiddle = ptsHigh | pesScratch.readBits(15) << 15;
            pesScratch.skipBits(1);
            long pts = ptsMiddle | pesScratch.readBits(15);
            pesScratch.skipBits(1);
            // Only the first packet carrying a DTS after track creation or a seek feeds it to the
            // adjuster ahead of the PTS; later packets skip the DTS.
            if (!payloadReader.timestampInitialized && payloadReader.dtsFlag) {
                pesScratch.skipBits(4);
                long dtsHigh = (long) pesScratch.readBits(3) << 30;
                pesScratch.skipBits(1);
                long dtsMiddle = dtsHigh | pesScratch.readBits(15) << 15;
                pesScratch.skipBits(1);
                long dts = dtsMiddle | pesScratch.readBits(15);
                pesScratch.skipBits(1);
                trackTimestampAdjuster.adjustTsTimestamp(dts);
                payloadReader.timestampInitialized = true;
            }
            timeUs = trackTimestampAdjuster.adjustTsTimestamp(pts);
        } else {
            timeUs = 0L;
        }
        // Each packet's payload, starting after the header data, goes through start, consume and
        // finish in that order.
        pesPayloadReader.packetStarted(4, timeUs);
        pesPayloadReader.consume(packetBuffer);
        pesPayloadReader.packetFinished();
        // reset narrowed the limit to this packet; restoring it gives later peeks the whole array.
        packetBuffer.setLimit(packetBuffer.data.length);
        return 0;
    }

    @Override
    public final void init(ExtractorOutputProvider provider) {
        this.output = (ExtractorOutput) provider;
    }

    /**
     * Called whenever read reaches the end of input.
     */
    public final void resetTracks() {
        for (int i = 0; i < this.tracks.size(); i++) {
            ((PsTrackState) this.tracks.valueAt(i)).reader.reset();
        }
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long position, long timeUs) {
        boolean needsReset;
        synchronized (this.timestampAdjuster) {
            needsReset = this.timestampAdjuster.timestampOffsetUs == -9223372036854775807L;
        }
        // With an offset already set, a reset happens only when the last sample time is known,
        // nonzero and different from the target. For example, a last sample time of 2000000 and a
        // seek to 0 resets.
        if (!needsReset) {
            long lastTimestamp = this.timestampAdjuster.getLastSampleTimestamp();
            needsReset = (lastTimestamp == -9223372036854775807L || lastTimestamp == 0 || lastTimestamp == timeUs) ? false : true;
        }
        if (needsReset) {
            this.timestampAdjuster.reset(timeUs);
        }
        BinarySearchSeeker binarySearchSeeker = this.seeker;
        if (binarySearchSeeker != null) {
            binarySearchSeeker.startSeek(timeUs);
        }
        for (int i = 0; i < this.tracks.size(); i++) {
            PsTrackState trackState = (PsTrackState) this.tracks.valueAt(i);
            // Cleared so that the first timestamped packet after the seek seeds the timestamp
            // again.
            trackState.timestampInitialized = false;
            trackState.reader.seek();
        }
    }
}

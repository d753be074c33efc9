/*
 * Reads an MPEG program stream in three stages. First it finds the duration from pack-header
 * timestamps at the end and start of the input. Next it publishes a seek map. Then it walks
 * packets by start code and hands each stream's PES payloads to a per-stream reader. read returns
 * 0 to continue, 1 when the caller must move the input to positionHolder.position, and -1 at the
 * end. Readers are created lazily per stream id until enough input has passed, after which tracks
 * are ended. seek resets the shared adjuster, the seeker target and every reader.
 */
package app.sdk;

import android.util.SparseArray;

import java.io.IOException;

public final class PsExtractor implements ExtractorInput {
    /**
     * Per-stream readers keyed by the low byte of the start code; entries are only added, so a
     * stream keeps its reader across seeks.
     */
    public final SparseArray<ConnectionState> payloadReaders;
    /**
     * Shared by every stream reader created here, and reset by seek.
     */
    public final TimestampAdjuster timestampAdjuster;
    public final TransportStreamReader psReader;
    /**
     * Scratch buffer, initially 4096 bytes, reused for start codes, headers and whole packets; its
     * limit is restored after each payload.
     */
    public final ParsableBuffer packetBuffer;
    /**
     * Input position where the latest new audio or video reader was created; once both kinds
     * exist, track discovery stops 8192 bytes past it.
     */
    public long firstPtsOffset;
    public boolean hasVideo;
    public boolean hasAudio;
    public ExtractorOutput output;
    /**
     * Once set, no new stream readers are created, and endTracks has already been called.
     */
    public boolean outputTerminated;
    /**
     * Set only when a duration was found; it serves pending seeks.
     */
    public TimestampSeeker timestampSeeker;
    /**
     * Guards the one-time seek map publication on the first read after the duration stage.
     */
    public boolean timestampAdjusterInitialized;

    public PsExtractor() {
    TimestampAdjuster timestampAdjuster = new TimestampAdjuster();
    this.timestampAdjuster = timestampAdjuster;
    this.packetBuffer = new ParsableBuffer(4096);
    this.payloadReaders = new SparseArray<ConnectionState>();
    this.psReader = new TransportStreamReader();
    }

    @Override
    public final int read(final InputSource input, final PositionHolder positionHolder) throws IOException {
        // setOutput must be called before read.
        Assertions.checkStateNotNull(this.output);
        final DefaultInputSource defaultInput = (DefaultInputSource) input;
        final long length = defaultInput.length;
        int result = 1;
        int status = 0;
        // -9223372036854775807 marks a timestamp that has not been found, and it stays that way
        // when no readable pack header turns up.
        long timestamp = -9223372036854775807L;
        final TransportStreamReader psReader = this.psReader;
        // the duration is read from the first and last pack headers before any payload
        if (length != -1L && !psReader.seenFirstPacket) {
            // The stages run across calls: end search (sets firstTimestamp and seenPayload), then
            // start search (sets lastPts and seenSequence), then the duration step, which sets
            // seenFirstPacket. So firstTimestamp holds the value found at the end and lastPts the
            // one from the start.
            final boolean seenPayload = psReader.seenPayload;
            final ParsableBuffer inputBuffer = psReader.inputBuffer;
            if (seenPayload) {
                // If no timestamp was found at the end, the duration stays unknown, and the stage
                // ends with peeking rewound and 0 returned.
                if (psReader.firstTimestamp == -9223372036854775807L) {
                    inputBuffer.resetData(0, Buffers.EMPTY_BYTE_ARRAY);
                    psReader.seenFirstPacket = true;
                    defaultInput.peekPosition = 0;
                    return status;
                }
                if (psReader.seenSequence) {
                    final long lastPts = psReader.lastPts;
                    if (lastPts == -9223372036854775807L) {
                        inputBuffer.resetData(0, Buffers.EMPTY_BYTE_ARRAY);
                        psReader.seenFirstPacket = true;
                        defaultInput.peekPosition = 0;
                        return status;
                    }
                    final TimestampAdjuster scratchBuffer = psReader.scratchBuffer;
                    final long adjustedLastPts = scratchBuffer.adjustTsTimestamp(lastPts);
                    // ptsOffset is the adjusted end timestamp minus the adjusted start timestamp;
                    // e.g. adjusted values of 10000000 and 0 give 10000000.
                    psReader.ptsOffset = scratchBuffer.adjustTsTimestamp(psReader.firstTimestamp) - adjustedLastPts;
                    inputBuffer.resetData(0, Buffers.EMPTY_BYTE_ARRAY);
                    psReader.seenFirstPacket = true;
                    defaultInput.peekPosition = 0;
                    return status;
                }
                // At most the first 20000 bytes are scanned, and a shorter input is scanned whole,
                // e.g. 5000 bytes of a 5000-byte file.
                final int bytesToSearch = (int) Math.min(20000L, length);
                // If the input is not at byte 0, the caller is asked to move there and read
                // returns 1, which was result's starting value; the scan happens on the next call.
                if (defaultInput.position != 0L) {
                    positionHolder.position = 0L;
                } else {
                    inputBuffer.resetLimit(bytesToSearch);
                    defaultInput.peekPosition = 0;
                    defaultInput.peekFully(inputBuffer.data, 0, bytesToSearch, false);
                    int searchPosition = inputBuffer.position;
                    final int searchLimit = inputBuffer.limit;
                    // The loop stops 3 bytes before the limit so each 4-byte read stays in bounds.
                    // A pack header whose timestamp can't be read is passed over in favour of the
                    // next one.
                    for (; searchPosition < searchLimit - 3; searchPosition++) {
                        // 442 is the pack start code
                        if (TransportStreamReader.readIntBigEndian(searchPosition, inputBuffer.data) == 442) {
                            inputBuffer.setPosition(searchPosition + 4);
                            final long readPcrTimestamp = TransportStreamReader.readPcrTimestamp(inputBuffer);
                            if (readPcrTimestamp != -9223372036854775807L) {
                                timestamp = readPcrTimestamp;
                                break;
                            }
                        }
                    }
                    psReader.lastPts = timestamp;
                    psReader.seenSequence = true;
                    result = 0;
                }
            } else {
                // The end search covers the last min(20000, length) bytes; for a 100000-byte input
                // it starts at byte 80000.
                final int bytesToSearch = (int) Math.min(20000L, length);
                final long searchStart = length - bytesToSearch;
                // The search must begin exactly at searchStart, so any other position first
                // produces a move request and a return of 1.
                if (defaultInput.position != searchStart) {
                    positionHolder.position = searchStart;
                } else {
                    inputBuffer.resetLimit(bytesToSearch);
                    defaultInput.peekPosition = 0;
                    defaultInput.peekFully(inputBuffer.data, 0, bytesToSearch, false);
                    final int searchStartPosition = inputBuffer.position;
                    // Scanning backward from the last full 4-byte window finds the latest readable
                    // pack timestamp first.
                    for (int searchPosition = inputBuffer.limit - 4; searchPosition >= searchStartPosition; searchPosition--) {
                        if (TransportStreamReader.readIntBigEndian(searchPosition, inputBuffer.data) == 442) {
                            inputBuffer.setPosition(searchPosition + 4);
                            final long readPcrTimestamp = TransportStreamReader.readPcrTimestamp(inputBuffer);
                            if (readPcrTimestamp != -9223372036854775807L) {
                                timestamp = readPcrTimestamp;
                                break;
                            }
                        }
                    }
                    psReader.firstTimestamp = timestamp;
                    psReader.seenPayload = true;
                    result = 0;
                }
            }
            status = result;
            return status;
        }
        // The seek map is published once: with a known duration, a TimestampSeeker spanning bytes
        // 0 to length supplies it; otherwise a FixedSeekMap gets the unknown-duration marker.
        if (!this.timestampAdjusterInitialized) {
            this.timestampAdjusterInitialized = true;
            final long ptsOffset = psReader.ptsOffset;
            if (ptsOffset != -9223372036854775807L) {
                final TimestampSeeker timestampSeeker = new TimestampSeeker(new SeekTimeConverter(), new ScrTimestampSearcher(psReader.scratchBuffer), ptsOffset, ptsOffset + 1L, 0L, length, 188L, 1000);
                this.timestampSeeker = timestampSeeker;
                this.output.seekMap((SeekMap) timestampSeeker.seekMap);
            } else {
                this.output.seekMap(new FixedSeekMap(ptsOffset, 0L));
            }
        }
        final TrackSelectionResult timestampSeeker2 = this.timestampSeeker;
        // A pending seek takes over the read until the seeker resolves it.
        if (timestampSeeker2 != null && (SeekOperation) timestampSeeker2.pendingSeek != null) {
            return timestampSeeker2.handlePendingSeek(defaultInput, positionHolder);
        }
        // Peeking restarts at the current read position for each packet, so the bytes peeked below
        // are not yet consumed.
        defaultInput.peekPosition = 0;
        long remaining;
        if (length != -1L) {
            remaining = length - defaultInput.getPeekPosition();
        } else {
            remaining = -1L;
        }
        // Fewer than 4 bytes left cannot hold a start code, so that counts as end of input.
        if (remaining != -1L && remaining < 4L) {
            return -1;
        }
        final ParsableBuffer packetBuffer = this.packetBuffer;
        // With end-of-input allowed, peekFully returns false at a clean end, which also ends the
        // stream.
        if (!defaultInput.peekFully(packetBuffer.data, 0, 4, true)) {
            return -1;
        }
        packetBuffer.setPosition(0);
        final int startCode = packetBuffer.readInt();
        // 441 ends the stream, 442 is a pack header, 443 a system header
        if (startCode == 441) {
            return -1;
        }
        if (startCode == 442) {
            // For a pack header, the low 3 bits of byte 9 give the stuffing length, so the skip is
            // 14 plus that; e.g. 0x03 there skips 17 bytes.
            defaultInput.peekFully(packetBuffer.data, 0, 10, false);
            packetBuffer.setPosition(9);
            defaultInput.skipFully((packetBuffer.readUnsignedByte() & 0x7) + 14);
            return 0;
        }
        if (startCode == 443) {
            // For a system header, the 16-bit length after the start code is read, and that length
            // plus 6 is skipped; e.g. length 12 skips 18 bytes.
            defaultInput.peekFully(packetBuffer.data, 0, 2, false);
            packetBuffer.setPosition(0);
            defaultInput.skipFully(packetBuffer.readUnsignedShort() + 6);
            return 0;
        }
        // A word whose top three bytes are not 00 00 01 is not a start code, so the reader moves
        // forward one byte to resynchronise.
        if (startCode >> 8 != 1) {
            defaultInput.skipFully(1);
            return 0;
        }
        final int streamId = startCode & 0xFF;
        final SparseArray<ConnectionState> payloadReaders = this.payloadReaders;
        ConnectionState element = payloadReaders.get(streamId);
        if (!this.outputTerminated) {
            if (element == null) {
                AudioFrameSink stream = null;
                // Readers are chosen by id: 189 gets an Ac3Reader, ids equal to 0xC0 under mask
                // 0xE0 get an audio parser, and ids equal to 0xE0 under mask 0xF0 get a video
                // parser. Other ids get no reader, and their packets are skipped.
                if (streamId == 189) {
                    stream = new Ac3Reader(null);
                    this.hasAudio = true;
                    this.firstPtsOffset = defaultInput.position;
                } else if ((startCode & 0xE0) == 0xC0) {
                    stream = new AudioStreamParser(null);
                    this.hasAudio = true;
                    this.firstPtsOffset = defaultInput.position;
                } else if ((startCode & 0xF0) == 0xE0) {
                    stream = new VideoStreamParser(null);
                    this.hasVideo = true;
                    this.firstPtsOffset = defaultInput.position;
                }
                if (stream != null) {
                    final TrackIdGenerator trackIdGenerator = new TrackIdGenerator(Integer.MIN_VALUE, streamId, 256);
                    stream.createTracks(this.output, trackIdGenerator);
                    element = new ConnectionState(stream, this.timestampAdjuster);
                    payloadReaders.put(streamId, element);
                }
            }
            // Discovery ends 8192 bytes past the last new reader once both audio and video exist,
            // and otherwise after 1048576 bytes; e.g. with both found and firstPtsOffset 5000, it
            // ends once the position passes 13192.
            final long maxSearchPosition = this.hasAudio && this.hasVideo ? this.firstPtsOffset + 8192L : 1048576L;
            if (defaultInput.position > maxSearchPosition) {
                this.outputTerminated = true;
                this.output.endTracks();
            }
        }
        defaultInput.peekFully(packetBuffer.data, 0, 2, false);
        packetBuffer.setPosition(0);
        // The PES packet length is the 16-bit field after the start code, plus 6 for the start
        // code and the length field itself.
        final int payloadLength = packetBuffer.readUnsignedShort() + 6;
        if (element == null) {
            defaultInput.skipFully(payloadLength);
        } else {
            // The whole packet is read, so the header and the payload are parsed from one buffer.
            packetBuffer.resetLimit(payloadLength);
            defaultInput.readFully(packetBuffer.data, 0, payloadLength, false);
            // After the 6 fixed bytes, 3 more hold the flags and the header length: 8 bits are
            // skipped, then two flags say whether a PTS and a DTS follow.
            packetBuffer.setPosition(6);
            final BitReader buffer = element.buffer;
            packetBuffer.readBytes(buffer.data, 0, 3);
            buffer.setPosition(0);
            buffer.skipBits(8);
            element.isReading = buffer.readBit();
            element.isWriting = buffer.readBit();
            buffer.skipBits(6);
            final int headerLength = buffer.readBits(8);
            // The optional header fields of headerLength bytes are copied into the bit reader,
            // which leaves packetBuffer at the start of the payload.
            packetBuffer.readBytes(buffer.data, 0, headerLength);
            buffer.setPosition(0);
            long timeUs;
            if (element.isReading) {
                buffer.skipBits(4);
                final int high = buffer.readBits(3);
                buffer.skipBits(1);
                final int middle = buffer.readBits(15);
                buffer.skipBits(1);
                // The 33-bit timestamp is rebuilt from 3, 15 and 15-bit pieces separated by marker
                // bits; e.g. pieces 1, 0 and 5 give 1 << 30 | 5 = 1073741829.
                final long pts = (long) high << 30 | middle << 15 | buffer.readBits(15);
                buffer.skipBits(1);
                final boolean closed = element.isClosed;
                final TimestampAdjuster scheduler = element.scheduler;
                // Each reader feeds a DTS to the adjuster only once, until the next seek clears
                // isClosed, so the adjuster sees it before the first PTS is converted.
                if (!closed && element.isWriting) {
                    buffer.skipBits(4);
                    final int dtsHigh = buffer.readBits(3);
                    buffer.skipBits(1);
                    final int dtsMiddle = buffer.readBits(15);
                    buffer.skipBits(1);
                    final int dtsLow = buffer.readBits(15);
                    buffer.skipBits(1);
                    scheduler.adjustTsTimestamp((long) dtsHigh << 30 | dtsMiddle << 15 | dtsLow);
                    element.isClosed = true;
                }
                timeUs = scheduler.adjustTsTimestamp(pts);
            } else {
                // A packet without a PTS is passed on with time 0.
                timeUs = 0L;
            }
            final AudioFrameSink stream2 = element.stream;
            // Each payload is delivered as a start, then the remaining bytes, then a finish, in
            // that order.
            stream2.packetStarted(4, timeUs);
            stream2.consume(packetBuffer);
            stream2.packetFinished();
            // Restoring the limit to the full array lets the next packet reuse the buffer.
            packetBuffer.setLimit(packetBuffer.data.length);
        }
        return 0;
    }

    @Override
    public final void setOutput(final ExtractorOutput output) {
        this.output = output;
    }

    @Override
    public final void seek(final long position, final long timeUs) {
    final TimestampAdjuster timestampAdjuster = this.timestampAdjuster;
    // The adjuster is reset to the target time when no offset is set yet, or when a first sample
    // time exists and the adjuster's reset time differs from the target.
    if (timestampAdjuster.getTimestampOffset() != -9223372036854775807L) {
        long lastTimestamp;
        synchronized (timestampAdjuster) {
        lastTimestamp = timestampAdjuster.firstSampleTimestamp;
        }
        if (lastTimestamp != 0L && timestampAdjuster.getResetTimestamp() != timeUs) {
        timestampAdjuster.reset(timeUs);
        }
        } else {
        timestampAdjuster.reset(timeUs);
        }
        final TrackSelectionResult timestampSeeker = this.timestampSeeker;
        if (timestampSeeker != null) {
        timestampSeeker.setSeekTarget(timeUs);
        }
        int index = 0;
        while (true) {
        final SparseArray<ConnectionState> payloadReaders = this.payloadReaders;
        if (index >= payloadReaders.size()) {
        break;
        }
        final ConnectionState connectionState = payloadReaders.valueAt(index);
        // Clearing isClosed lets each reader apply its next DTS again, and each reader's own seek
        // is called.
        connectionState.isClosed = false;
        connectionState.stream.seek();
        ++index;
        }
    }

    @Override
    public final boolean sniff(final DefaultInputSource input) throws IOException {
        // The input is accepted only when the first 14 bytes form a pack header with the required
        // marker bits and the bytes after its stuffing begin with the 00 00 01 prefix.
        final byte[] array = new byte[14];
        input.peekFully(array, 0, 14, false);
        if (442 != ((array[0] & 0xFF) << 24 | (array[1] & 0xFF) << 16 | (array[2] & 0xFF) << 8 | (array[3] & 0xFF))) {
        return false;
        }
        // Each mask test checks fixed bits of the pack header, and any mismatch rejects the input.
        if ((array[4] & 0xC4) != 0x44) {
        return false;
        }
        if ((array[6] & 0x4) != 0x4) {
        return false;
        }
        if ((array[8] & 0x4) != 0x4) {
        return false;
        }
        if ((array[9] & 0x1) != 0x1) {
        return false;
        }
        if ((array[12] & 0x3) != 0x3) {
        return false;
        }
        // The low 3 bits of byte 13 give the stuffing length; e.g. 0x02 skips 2 bytes before the
        // prefix check.
        input.advancePeekPosition(array[13] & 0x7, false);
        input.peekFully(array, 0, 3, false);
        return 1 == ((array[0] & 0xFF) << 16 | (array[1] & 0xFF) << 8 | (array[2] & 0xFF));
    }
}

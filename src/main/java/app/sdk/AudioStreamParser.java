/*
 * Splits an incoming byte stream into frames that start with a sync word, and sends each frame's
 * bytes plus one timestamped sample record to a track output. A three-state machine in consume
 * keeps its place across calls. State 0 scans for the sync word, state 1 collects the four-byte
 * header in a scratch buffer and parses it, and state 2 copies the rest of the frame. consume
 * checks for the output that createTracks sets, and packetStarted supplies the start timestamp
 * that each finished frame then advances.
 */
package app.sdk;

public final class AudioStreamParser implements AudioFrameSink {
    /**
     * 0 means scanning for sync, 1 means reading the header, and any other value means copying the
     * frame body.
     */
    public int state = 0;
    public final ParsableBuffer headerScratch;
    public final SyncFrameHeaderParser header;
    public final String language;
    public MediaTrackOutput output;
    public String formatId;
    public long timeUs;
    /**
     * Counts the bytes of the current frame consumed so far, header included, so it reaches
     * frameSize at the end of the frame.
     */
    public int frameBytesRead;
    /**
     * Kept between calls, so a sync word split across two buffers is still found.
     */
    public boolean lastByteWasFF;
    public boolean hasOutputFormat;
    public long frameDurationUs;
    public int frameSize;

    public AudioStreamParser(String language) {
        ParsableBuffer parsableBuffer = new ParsableBuffer(4);
        this.headerScratch = parsableBuffer;
        // The first header byte is always 0xFF, so it is preset once here and state 0 only copies
        // the second sync byte.
        parsableBuffer.data[0] = -1;
        this.header = new SyncFrameHeaderParser();
        this.language = language;
    }

    @Override
    public final void consume(ParsableBuffer buffer) {
        StateChecks.checkNotNull(this.output);
        outer:
        while (buffer.bytesLeft() > 0) {
            ParsableBuffer scratch = this.headerScratch;
            SyncFrameHeaderParser frameHeader = this.header;
            switch (this.state) {
                case 0:
                    byte[] bytes = buffer.data;
                    int position = buffer.position;
                    int limit = buffer.limit;
                    for (; position < limit; position++) {
                        boolean byteIsFF = (bytes[position] & 255) == 255;
                        // A sync word is 0xFF followed by a byte with the top three bits set
                        boolean found = this.lastByteWasFF && (bytes[position] & 224) == 224;
                        this.lastByteWasFF = byteIsFF;
                        if (found) {
                            // Parsing resumes right after the second sync byte. With
                            // frameBytesRead at 2, only header bytes 2 and 3 remain to be read.
                            buffer.setPosition(position + 1);
                            this.lastByteWasFF = false;
                            scratch.data[1] = bytes[position];
                            this.frameBytesRead = 2;
                            this.state = 1;
                            continue outer;
                        }
                    }
                    // With no sync in this buffer, every byte is skipped and only lastByteWasFF
                    // carries over to the next call.
                    buffer.setPosition(limit);
                    break;
                case 1:
                    // This may read fewer than the missing header bytes when the buffer runs out,
                    // and the header is finished on a later call.
                    int min = Math.min(buffer.bytesLeft(), 4 - this.frameBytesRead);
                    buffer.readBytes(scratch.data, this.frameBytesRead, min);
                    int headerBytesRead = this.frameBytesRead + min;
                    this.frameBytesRead = headerBytesRead;
                    if (headerBytesRead < 4) {
                        break;
                    } else {
                        scratch.setPosition(0);
                        int headerData = scratch.readInt();
                        if (!frameHeader.parseHeader(headerData)) {
                            // A header that fails to parse sends the parser back to scanning from
                            // the current position. The header bytes already read are not scanned
                            // again.
                            this.frameBytesRead = 0;
                            this.state = 0;
                            break;
                        } else {
                            this.frameSize = frameHeader.frameSize;
                            // The track format is sent only for the first valid header, so later
                            // frames with different parameters do not change it.
                            if (!this.hasOutputFormat) {
                                long samplesDurationUs = frameHeader.samplesPerFrame * 1000000L;
                                int sampleRate = frameHeader.sampleRate;
                                // For example, 1152 samples at 44100 Hz gives 1152000000 / 44100 =
                                // 26122 microseconds, truncated by integer division.
                                this.frameDurationUs = samplesDurationUs / sampleRate;
                                FormatBuilder formatBuilder = new FormatBuilder();
                                formatBuilder.id = this.formatId;
                                formatBuilder.sampleMimeType = frameHeader.mimeType;
                                formatBuilder.maxInputSize = 4096;
                                formatBuilder.channelCount = frameHeader.channels;
                                formatBuilder.sampleRate = sampleRate;
                                formatBuilder.language = this.language;
                                TrackFormat trackFormat = new TrackFormat(formatBuilder);
                                this.output.format(trackFormat);
                                this.hasOutputFormat = true;
                            }
                            scratch.setPosition(0);
                            // The four header bytes are written first, so each output sample holds
                            // a whole frame.
                            this.output.sampleData(scratch, 4);
                            this.state = 2;
                            break;
                        }
                    }
                default:
                    // frameBytesRead is already 4 here, so a frame of size 417 needs 413 more
                    // bytes, which may arrive over several calls.
                    int remaining = Math.min(buffer.bytesLeft(), this.frameSize - this.frameBytesRead);
                    this.output.sampleData(buffer, remaining);
                    int bytesRead = this.frameBytesRead + remaining;
                    this.frameBytesRead = bytesRead;
                    if (bytesRead < this.frameSize) {
                        break;
                    } else {
                        // The sample record is emitted only once the whole frame has been written,
                        // using the running timestamp, which then advances by one frame duration.
                        this.output.sampleMetadata(this.timeUs, 1, this.frameSize, 0, null);
                        this.timeUs += this.frameDurationUs;
                        this.frameBytesRead = 0;
                        this.state = 0;
                        break;
                    }
            }
        }
    }

    @Override
    public final void createTracks(TrackSource trackSource, TrackIdAllocator idAllocator) {
        // A new id must be generated before formatId and trackId are read, and an initialization
        // check comes before each read.
        idAllocator.generateNewId();
        idAllocator.checkInitialized();
        this.formatId = idAllocator.formatId;
        idAllocator.checkInitialized();
        this.output = trackSource.track(idAllocator.trackId, 1);
    }

    @Override
    public final void seek() {
        // Resets only the parsing position. timeUs and the output format are kept, and the next
        // packetStarted sets a new timestamp.
        this.state = 0;
        this.frameBytesRead = 0;
        this.lastByteWasFF = false;
    }

    @Override
    public final void packetStarted(int flags, long pesTimeUs) {
        // Frames finished after this call are stamped from this time onward.
        this.timeUs = pesTimeUs;
    }

    @Override
    public final void packetFinished() {
    }
}

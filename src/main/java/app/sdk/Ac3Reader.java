/*
 * Splits an incoming byte stream into AC-3 or E-AC-3 frames and passes each to a TrackOutput with
 * a timestamp. consume runs a three-state machine whose progress lives in fields across calls.
 * State 0 scans for the two sync bytes. State 1 fills a 128-byte header buffer and parses it.
 * State 2 copies the rest of the frame and then emits its metadata. createTracks must run first so
 * trackOutput is set; setTimeUs seeds the timestamp that each finished frame advances, and seek
 * drops any partial frame and sync match.
 */
package app.sdk;

public final class Ac3Reader implements AudioFrameSink {
    /**
     * Format id read from the generator in createTracks and copied into every Format built here.
     */
    public String trackId;
    public TrackOutput trackOutput;
    /**
     * Bytes of the current frame handled so far: header bytes in state 1 (2 to 128), then total
     * frame bytes in state 2, with the 128 header bytes counted.
     */
    public int bufferOffset;
    /**
     * True when the last byte seen while scanning was 11, the first sync byte; it survives between
     * consume calls so a sync word split across two inputs is still found.
     */
    public boolean partialSync;
    public long frameDurationUs;
    public Format2 format;
    /**
     * Byte size of the frame being copied, taken from the last parsed header; state 2 ends when
     * bufferOffset reaches it.
     */
    public int frameSize;
    /**
     * Timestamp for the next frame's metadata; setTimeUs sets it and each completed frame adds
     * frameDurationUs.
     */
    public long timeUs;
    public final ParsableBitArray headerBits;
    public final ParsableByteArray frameBuffer;
    /**
     * 0 while scanning for sync, 1 while reading the header, 2 while copying the frame body.
     */
    public int state;
    public final String language;

    public Ac3Reader(String language) {
        // Both views wrap this one array: header bytes are written through frameBuffer.data,
        // parsed through headerBits, and later sent out again from frameBuffer.
        byte[] buffer = new byte[128];
        this.headerBits = new ParsableBitArray(128, buffer);
        this.frameBuffer = new ParsableByteArray(buffer);
        this.state = 0;
        this.language = language;
    }

    @Override // app.sdk.AudioFrameSink
    public final void consume(ParsableByteArray data) {
        // Fails if createTracks has not run yet.
        Assertions.checkStateNotNull(this.trackOutput);
        // Each pass handles one state and loops while input remains; a state that needs more bytes
        // than are left keeps its progress in fields and resumes on the next call.
        while (data.bytesLeft() > 0) {
            int currentState = this.state;
            ParsableByteArray frameBuffer = this.frameBuffer;
            if (currentState != 0) {
                if (currentState != 1) {
                    // Copy the remainder of the current frame to the track output
                    int bytesToRead = Math.min(data.bytesLeft(), this.frameSize - this.bufferOffset);
                    // bytesToRead is capped by both the input and the frame remainder, so bytes of
                    // the next frame stay in data for the sync search; e.g. frameSize 1536 with
                    // bufferOffset 128 leaves 1408 bytes to copy.
                    this.trackOutput.sampleData(data, bytesToRead);
                    int offset = this.bufferOffset += bytesToRead;
                    int size = this.frameSize;
                    if (offset == size) {
                        // Metadata goes out only once the whole frame has been written, with size
                        // frameSize; then the timestamp moves on and scanning resumes.
                        this.trackOutput.sampleMetadata(this.timeUs, 1, size, 0, null);
                        this.timeUs += this.frameDurationUs;
                        this.state = 0;
                    }
                    continue;
                }
                byte[] header = frameBuffer.data;
                // Reads only enough to complete the 128-byte header, so a header split across
                // calls is assembled in place.
                int bytesToRead = Math.min(data.bytesLeft(), 128 - this.bufferOffset);
                data.readBytes(header, this.bufferOffset, bytesToRead);
                if ((this.bufferOffset += bytesToRead) == 128) {
                    ParsableBitArray bits = this.headerBits;
                    bits.setPosition(0);
                    // startPosition is 0 after the reset; the 5-bit field 40 bits in is peeked and
                    // the reader rewinds so both branches parse from the header start.
                    int startPosition = bits.byteOffset * 8 + bits.bitOffset;
                    bits.skipBits(40);
                    int bitstreamId = bits.readBits(5);
                    bits.setPosition(startPosition);
                    int[] channelsPerMode = ViewModelScopeProvider.CHANNELS_PER_MODE;
                    int[] sampleRates = ViewModelScopeProvider.SAMPLE_RATES;
                    int newFrameSize;
                    int sampleRate;
                    int sampleCount;
                    int channelCount;
                    String mimeType;
                    // A value above 10 selects the E-AC-3 layout, otherwise the AC-3 layout.
                    if (bitstreamId > 10) {
                        // E-AC-3 syncframe
                        bits.skipBits(16);
                        int streamTypeBits = bits.readBits(2);
                        // Value 3 becomes -1 so it matches none of the streamType tests below.
                        int streamType = streamTypeBits == 3 ? -1 : streamTypeBits;
                        bits.skipBits(3);
                        int frameWords = bits.readBits(11) + 1;
                        // The 11-bit field plus one counts 16-bit words, so the byte size is twice
                        // that; e.g. a field of 767 gives 768 words and a 1536-byte frame.
                        newFrameSize = frameWords + frameWords;
                        int sampleRateCode = bits.readBits(2);
                        int blockCount;
                        int blockCountCode;
                        // Code 3 reads a second 2-bit code into LOW_SAMPLE_RATES and fixes six
                        // blocks with blockCountCode 3; otherwise blockCount is looked up in
                        // CHANNEL_COUNTS by a 2-bit code.
                        if (sampleRateCode == 3) {
                            sampleRate = ViewModelScopeProvider.LOW_SAMPLE_RATES[bits.readBits(2)];
                            blockCountCode = 3;
                            blockCount = 6;
                        } else {
                            blockCountCode = bits.readBits(2);
                            blockCount = ViewModelScopeProvider.CHANNEL_COUNTS[blockCountCode];
                            sampleRate = sampleRates[sampleRateCode];
                        }
                        // Each block holds 256 samples, so six blocks give 1536.
                        sampleCount = blockCount * 256;
                        int audioCodingMode = bits.readBits(3);
                        int lfeOn = bits.readBit() ? 1 : 0;
                        // The lfeOn bit adds one channel to the count for the coding mode.
                        channelCount = channelsPerMode[audioCodingMode] + lfeOn;
                        // The skips that follow walk past optional fields whose presence depends
                        // on flag bits, streamType, audioCodingMode and lfeOn; they must match the
                        // layout bit for bit, since the only value still needed is read at the
                        // very end.
                        bits.skipBits(10);
                        if (bits.readBit()) {
                            bits.skipBits(8);
                        }
                        if (audioCodingMode == 0) {
                            bits.skipBits(5);
                            if (bits.readBit()) {
                                bits.skipBits(8);
                            }
                        }
                        if (streamType == 1 && bits.readBit()) {
                            bits.skipBits(16);
                        }
                        if (bits.readBit()) {
                            if (audioCodingMode > 2) {
                                bits.skipBits(2);
                            }
                            if ((audioCodingMode & 1) != 0 && audioCodingMode > 2) {
                                bits.skipBits(6);
                            }
                            if ((audioCodingMode & 4) != 0) {
                                bits.skipBits(6);
                            }
                            if (lfeOn != 0 && bits.readBit()) {
                                bits.skipBits(5);
                            }
                            if (streamType == 0) {
                                if (bits.readBit()) {
                                    bits.skipBits(6);
                                }
                                if (audioCodingMode == 0 && bits.readBit()) {
                                    bits.skipBits(6);
                                }
                                if (bits.readBit()) {
                                    bits.skipBits(6);
                                }
                                int mixParamsType = bits.readBits(2);
                                if (mixParamsType == 1) {
                                    bits.skipBits(5);
                                } else if (mixParamsType == 2) {
                                    bits.skipBits(12);
                                } else if (mixParamsType == 3) {
                                    int mixDataSize = bits.readBits(5);
                                    if (bits.readBit()) {
                                        bits.skipBits(5);
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            bits.skipBits(4);
                                        }
                                        if (bits.readBit()) {
                                            if (bits.readBit()) {
                                                bits.skipBits(4);
                                            }
                                            if (bits.readBit()) {
                                                bits.skipBits(4);
                                            }
                                        }
                                    }
                                    if (bits.readBit()) {
                                        bits.skipBits(5);
                                        if (bits.readBit()) {
                                            bits.skipBits(7);
                                            if (bits.readBit()) {
                                                bits.skipBits(8);
                                            }
                                        }
                                    }
                                    // The mix data spans mixDataSize plus two bytes; e.g. a size
                                    // of 3 skips 40 bits.
                                    bits.skipBits((mixDataSize + 2) * 8);
                                    // Align to the next byte boundary
                                    if (bits.bitOffset != 0) {
                                        bits.bitOffset = 0;
                                        bits.byteOffset++;
                                        bits.assertValidOffset();
                                    }
                                }
                                if (audioCodingMode < 2) {
                                    if (bits.readBit()) {
                                        bits.skipBits(14);
                                    }
                                    if (audioCodingMode == 0 && bits.readBit()) {
                                        bits.skipBits(14);
                                    }
                                }
                                if (bits.readBit()) {
                                    if (blockCountCode == 0) {
                                        bits.skipBits(5);
                                    } else {
                                        // One optional 5-bit field for each block.
                                        for (int block = 0; block < blockCount; block++) {
                                            if (bits.readBit()) {
                                                bits.skipBits(5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (bits.readBit()) {
                            bits.skipBits(5);
                            if (audioCodingMode == 2) {
                                bits.skipBits(4);
                            }
                            if (audioCodingMode >= 6) {
                                bits.skipBits(2);
                            }
                            if (bits.readBit()) {
                                bits.skipBits(8);
                            }
                            if (audioCodingMode == 0 && bits.readBit()) {
                                bits.skipBits(8);
                            }
                            if (sampleRateCode < 3) {
                                bits.skipBit();
                            }
                        }
                        if (streamType == 0 && blockCountCode != 3) {
                            bits.skipBit();
                        }
                        if (streamType == 2 && (blockCountCode == 3 || bits.readBit())) {
                            bits.skipBits(6);
                        }
                        // The joc type is chosen only when the flag is set and the next 6-bit and
                        // 8-bit fields both read 1; && stops reading at the first failing test.
                        if (bits.readBit() && bits.readBits(6) == 1 && bits.readBits(8) == 1) {
                            mimeType = "audio/eac3-joc";
                        } else {
                            mimeType = "audio/eac3";
                        }
                    } else {
                        // AC-3 syncframe
                        bits.skipBits(32);
                        int sampleRateCode = bits.readBits(2);
                        // Code 3 leaves mimeType null and, below, sampleRate -1.
                        mimeType = sampleRateCode == 3 ? null : "audio/ac3";
                        // Frame size comes from the sample-rate code and the following 6-bit code
                        // through computeFrameSize.
                        newFrameSize = ViewModelScopeProvider.computeFrameSize(sampleRateCode, bits.readBits(6));
                        bits.skipBits(8);
                        int audioCodingMode = bits.readBits(3);
                        // Optional 2-bit fields that exist only for some coding modes; skipping
                        // them lines the reader up on the lfeOn bit.
                        if ((audioCodingMode & 1) != 0 && audioCodingMode != 1) {
                            bits.skipBits(2);
                        }
                        if ((audioCodingMode & 4) != 0) {
                            bits.skipBits(2);
                        }
                        if (audioCodingMode == 2) {
                            bits.skipBits(2);
                        }
                        sampleRate = sampleRateCode < 3 ? sampleRates[sampleRateCode] : -1;
                        int lfeOn = bits.readBit() ? 1 : 0;
                        channelCount = channelsPerMode[audioCodingMode] + lfeOn;
                        // Every AC-3 frame is counted as 1536 samples.
                        sampleCount = 1536;
                    }
                    Format2 currentFormat = this.format;
                    // A new Format is built and announced only when channel count, sample rate or
                    // MIME type differ from the last one, so repeated identical headers do not
                    // send it again.
                    if (currentFormat == null || channelCount != currentFormat.channelCount || sampleRate != currentFormat.sampleRate || !ObjectUtil.areEqual(mimeType, currentFormat.sampleMimeType)) {
                        FormatBuilder builder = new FormatBuilder();
                        builder.id = this.trackId;
                        builder.sampleMimeType = mimeType;
                        builder.channelCount = channelCount;
                        builder.sampleRate = sampleRate;
                        builder.language = this.language;
                        Format2 newFormat = this.format = new Format2(builder);
                        this.trackOutput.format(newFormat);
                    }
                    this.frameSize = newFrameSize;
                    // Duration uses the stored format's rate; e.g. 1536 samples at 48000 Hz gives
                    // 32000 us.
                    this.frameDurationUs = sampleCount * 1000000L / this.format.sampleRate;
                    // The header was written straight into the array, so the read position is
                    // reset before the 128 header bytes go out as the frame's first sample data;
                    // bufferOffset stays 128 so state 2 copies only the rest.
                    frameBuffer.setPosition(0);
                    this.trackOutput.sampleData(frameBuffer, 128);
                    this.state = 2;
                }
                continue;
            }
            // Search for the sync word 0x0B 0x77
            while (data.bytesLeft() > 0) {
                if (!this.partialSync) {
                    // A first sync byte of 11 sets partialSync; any other byte leaves it false.
                    this.partialSync = data.readUnsignedByte() == 11;
                    continue;
                }
                int value = data.readUnsignedByte();
                if (value == 119) {
                    this.partialSync = false;
                    this.state = 1;
                    // The sync bytes were already consumed from data, so they are written back as
                    // the first two header bytes and reading resumes at offset 2.
                    byte[] header = frameBuffer.data;
                    header[0] = 11;
                    header[1] = 119;
                    this.bufferOffset = 2;
                    break;
                }
                // A byte other than 119 ends the match unless it is 11 itself, which may begin a
                // new sync word.
                this.partialSync = value == 11;
            }
        }
    }

    @Override // app.sdk.AudioFrameSink
    public final void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        // A new id is generated before the format id and track id are read, and each read is
        // guarded by checkInitialized.
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.trackId = trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();
        this.trackOutput = extractorOutput.track(trackIdGenerator.trackId, 1);
    }

    /**
     * Nothing to flush: a partial frame stays in fields and continues with the next consume call.
     */
    @Override // app.sdk.AudioFrameSink
    public final void packetFinished() {
    }

    @Override // app.sdk.AudioFrameSink
    public final void seek() {
        // Drops any partial header or frame and any half-matched sync word; timeUs and the last
        // format remain until setTimeUs and the next header.
        this.state = 0;
        this.bufferOffset = 0;
        this.partialSync = false;
    }

    @Override // app.sdk.AudioFrameSink
    public final void setTimeUs(int flags, long timeUs) {
        // The next completed frame is stamped with this time.
        this.timeUs = timeUs;
    }
}

/*
 * Detects and reads a raw AC-4 audio stream. sniff skips any leading ID3 tags, then accepts the
 * input only after four frame headers in a row, each found where the previous header's size says
 * the next frame starts. init creates the payload reader's tracks and publishes a seek map with an
 * unset duration. read then feeds the stream to that one reader in chunks of up to 16384 bytes,
 * and seek makes the next read restart the reader's timestamp at zero.
 */
package app.sdk;

import java.io.IOException;

public final class Ac4StreamExtractor implements Extractor {
    public final Ac4PayloadReader payloadReader = new Ac4PayloadReader(null);
    /**
     * Cleared by seek and set by the first read after it; while false, read zeroes the payload
     * reader's timestamp before consuming, so timing restarts from zero after each seek.
     */
    public boolean started;
    public final ParsableByteArray sampleBuffer = new ParsableByteArray(16384);

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        Ac4PayloadReader reader = this.payloadReader;
        TrackIdGenerator trackIdGenerator = new TrackIdGenerator(Integer.MIN_VALUE, 0, 1);
        reader.createTracks(extractorOutput, trackIdGenerator);
        extractorOutput.endTracks();
        // Duration is unset (Long.MIN_VALUE + 1)
        extractorOutput.seekMap(new FixedTimeSource(-9223372036854775807L, 0L));
    }

    @Override
    public final boolean sniff(PeekableInput input) throws IOException {
        ParsableByteArray scratch = new ParsableByteArray(10);
        int startPosition = 0;
        // Skip leading ID3 tags (4801587 is "ID3" as a 24-bit value)
        while (true) {
            input.peekFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            if (scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Past the three-byte tag marker, skips the version and flag bytes, then reads the
            // sync-safe size; the whole tag is that size plus its 10-byte header.
            scratch.skipBytes(3);
            int tagLength = scratch.readSynchSafeInt();
            startPosition += tagLength + 10;
            input.advancePeekPosition(tagLength, false);
        }
        input.peekPosition = 0;
        input.advancePeekPosition(startPosition, false);
        int headerPosition = startPosition;
        int validFramesCount = 0;
        while (true) {
            byte[] header = scratch.data;
            input.peekFully(header, 0, 7, false);
            scratch.setPosition(0);
            int syncWord = scratch.readUnsignedShort();
            // AC-4 frames start with 0xAC40, or 0xAC41 when a CRC follows the frame
            if (syncWord != 44096 && syncWord != 44097) {
                // A mismatch resets the count of consecutive frames and retries one byte further
                // on, giving up once 8192 offsets past the tags have failed.
                validFramesCount = 0;
                input.peekPosition = 0;
                headerPosition++;
                if (headerPosition - startPosition >= 8192) {
                    return false;
                }
                input.advancePeekPosition(headerPosition, false);
            } else {
                validFramesCount++;
                // The fourth consecutive header accepts the stream without sizing that frame.
                if (validFramesCount >= 4) {
                    return true;
                }
                int frameSize;
                if (header.length < 7) {
                    frameSize = -1;
                } else {
                    // Example: bytes 2-3 of 0x01 0x00 give a 256-byte payload after a 4-byte
                    // header, and a 0xAC41 sync adds 2 CRC bytes, so the frame is 262 bytes; a
                    // 16-bit size of 0xFFFF instead takes a 24-bit size from bytes 4-6, after a
                    // 7-byte header.
                    int payloadSize = (header[3] & 255) | ((header[2] & 255) << 8);
                    int headerSize = 7;
                    if (payloadSize == 65535) {
                        payloadSize = (header[6] & 255) | ((header[5] & 255) << 8) | ((header[4] & 255) << 16);
                    } else {
                        headerSize = 4;
                    }
                    int totalHeaderSize = syncWord == 44097 ? headerSize + 2 : headerSize;
                    frameSize = payloadSize + totalHeaderSize;
                }
                if (frameSize == -1) {
                    return false;
                }
                // Seven header bytes were already peeked, so the 262-byte frame above moves the
                // peek on by 255, onto the next header.
                input.advancePeekPosition(frameSize - 7, false);
            }
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.started = false;
        this.payloadReader.reset();
    }

    @Override
    public final int read(ExtractorInputStream extractorInputStream, PositionHolder positionHolder) throws IOException {
        ParsableByteArray sampleBuffer = this.sampleBuffer;
        // Reads from the real input position, not the peek position; end of input returns -1, and
        // every chunk that was read returns 0 after being consumed.
        int bytesRead = ((PeekableInput) extractorInputStream).read(sampleBuffer.data, 0, 16384);
        if (bytesRead == -1) {
            return -1;
        }
        sampleBuffer.setPosition(0);
        sampleBuffer.setLimit(bytesRead);
        if (!this.started) {
            this.payloadReader.timeUs = 0L;
            this.started = true;
        }
        this.payloadReader.consume(sampleBuffer);
        return 0;
    }
}

/*
 * Reassembles length-prefixed blocks that can span several incoming packets and hands each
 * complete block to the FrameSink. decode first collects a 3-byte header into buffer and reads the
 * block length and checksum flag from it. It then copies body bytes until blockSize is reached,
 * checks the optional CRC and passes the block to the sink. While finished is set, decode skips
 * data until a packet with the unit-start flag arrives; onFlush, markFinished, a filler byte and a
 * failed checksum all set it.
 */
package app.sdk;

import java.util.Arrays;

public final class FrameDecoder implements FrameReader {
    /**
     * Holds the current block from byte 0, header included; it grows as needed and is reused for
     * every block.
     */
    public final ParsableByteArray buffer;
    public int blockSize;
    public final FrameSink sink;
    public boolean hasChecksum;
    public boolean finished;
    /**
     * Bytes of the current block collected so far; a value below 3 means the header is still
     * incomplete.
     */
    public int position;

    public FrameDecoder(FrameSink frameSink) {
        this.sink = frameSink;
        this.buffer = new ParsableByteArray(32);
    }

    @Override // app.sdk.FrameReader
    public final void onFlush(TrackOutput trackOutput, ExtractorOutput extractorOutput, TrackIdGenerator trackIdGenerator) {
        this.sink.onFlush(trackOutput, extractorOutput, trackIdGenerator);
        // After a flush, data is ignored until the next packet that starts a unit.
        this.finished = true;
    }

    @Override // app.sdk.FrameReader
    public final void decode(int flags, ParsableByteArray data) {
        int unitStart = flags & 1;
        int payloadStart;
        if (unitStart != 0) {
            // The first byte is an offset to where the next block begins.
            int pointerField = data.readUnsignedByte();
            // payloadStart is only used while finished is set, and that path returns first when
            // there is no unit start, so the -1 below is never used as a position.
            payloadStart = data.position + pointerField;
        } else {
            payloadStart = -1;
        }
        if (this.finished) {
            if (unitStart == 0) {
                return;
            }
            // Resynchronizes: skips the bytes before the offset and starts a new block from
            // scratch.
            this.finished = false;
            data.setPosition(payloadStart);
            this.position = 0;
        }
        while (data.bytesLeft() > 0) {
            int bytesRead = this.position;
            ParsableByteArray section = this.buffer;
            if (bytesRead >= 3) {
                // Copies only what is needed to finish the block; the rest of the packet is left
                // for the next block.
                int min = Math.min(data.bytesLeft(), this.blockSize - this.position);
                data.readBytes(section.data, this.position, min);
                int newPosition = this.position + min;
                this.position = newPosition;
                if (newPosition == this.blockSize) {
                    if (this.hasChecksum) {
                        byte[] sectionData = section.data;
                        int crcSeed = Util2.crcSeed;
                        int crc = -1;
                        for (int index = 0; index < this.blockSize; index++) {
                            // Runs the table-driven CRC over the whole block, trailing checksum
                            // included, so an intact block leaves 0.
                            crc = Util2.crcTable[((crc >>> 24) ^ (sectionData[index] & 255)) & 255] ^ (crc << 8);
                        }
                        if (crc != 0) {
                            // A bad block is dropped, and the rest of the data is ignored until
                            // the next unit start.
                            this.finished = true;
                            return;
                        }
                        // The 4 checksum bytes are cut off, so the sink sees only the header and
                        // body.
                        section.setLimit(this.blockSize - 4);
                    } else {
                        section.setLimit(this.blockSize);
                    }
                    section.setPosition(0);
                    this.sink.consume(section);
                    this.position = 0;
                }
            } else {
                if (bytesRead == 0) {
                    int firstByte = data.readUnsignedByte();
                    // Only peeks: the position is moved back so the byte is read again as part of
                    // the header.
                    data.setPosition(data.position - 1);
                    // 0xFF marks the rest of the packet as filler.
                    if (firstByte == 255) {
                        this.finished = true;
                        return;
                    }
                }
                // The header can arrive split across packets, so only the still-missing header
                // bytes are read.
                int headerMin = Math.min(data.bytesLeft(), 3 - this.position);
                data.readBytes(section.data, this.position, headerMin);
                int headerRead = this.position + headerMin;
                this.position = headerRead;
                if (headerRead == 3) {
                    section.setPosition(0);
                    section.setLimit(3);
                    section.skipBytes(1);
                    int flagsByte = section.readUnsignedByte();
                    int lengthByte = section.readUnsignedByte();
                    this.hasChecksum = (flagsByte & 128) != 0;
                    // Example: flags 0xB0 and length byte 0x11 give hasChecksum true and blockSize
                    // (0 << 8 | 17) + 3 = 20. The largest value, a low nibble of 0xF with length
                    // 0xFF, gives 4098.
                    int totalLength = (((flagsByte & 0xf) << 8) | lengthByte) + 3;
                    this.blockSize = totalLength;
                    byte[] current = section.data;
                    if (current.length < totalLength) {
                        int length = current.length;
                        // Grows by doubling, or straight to the needed size if that is larger;
                        // 4098 equals the largest blockSize, so the cap never cuts a block short.
                        // Example: a 32-byte buffer and blockSize 100 give max(100, 64) = 100.
                        int newSize = Math.min(4098, Math.max(totalLength, length + length));
                        byte[] existing = section.data;
                        if (newSize > existing.length) {
                            section.data = Arrays.copyOf(existing, newSize);
                        }
                    }
                }
            }
        }
    }

    @Override // app.sdk.FrameReader
    public final void markFinished() {
        this.finished = true;
    }
}

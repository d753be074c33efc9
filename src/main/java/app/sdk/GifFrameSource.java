/*
 * Wraps an upstream byte source and copies its bytes to the caller, rewriting the bytes that
 * follow each frameControlExtension marker. The buffer field holds bytes fetched ahead by
 * requireBytes. read searches that buffer for the marker and copies everything up to it unchanged.
 * In some cases it then replaces the two bytes after the marker's first trailing byte.
 */
package app.sdk;

import java.io.IOException;

public final class GifFrameSource extends DelegatingSource {
    @Deprecated
    public static final ByteSequence frameControlExtension;
    public final DataBuffer buffer = new DataBuffer();

    static {
        ByteSequence defaultSequence = ByteSequence.DEFAULT;
        frameControlExtension = ByteSequence.Factory.decodeHex("0021F904");
    }

    public GifFrameSource(ByteSource source) {
        super(source);
    }

    @Override
    public final long read(DataBuffer sink, long byteCount) throws IOException {
        // Tops up the lookahead buffer to byteCount bytes if the upstream source has them. The
        // return value is ignored, because a short buffer is handled below.
        requireBytes(byteCount);

        DataBuffer buf = this.buffer;
        // An empty buffer at this point means upstream is exhausted, except that a zero-byte
        // request returns 0.
        if (buf.size == 0) {
            return byteCount == 0 ? 0L : -1L;
        }

        long totalRead = 0;

        while (true) {
            ByteSequence pattern = frameControlExtension;
            long lastIndex = -1;
            long index;
            do {
                // The scan looks for the marker's first byte, starting at 0 and then just past
                // each rejected candidate.
                index = buffer.indexOf(pattern.data[0], lastIndex + 1L, Long.MAX_VALUE);
                // The marker's full length is only fetched once a first byte matches. If too few
                // bytes remain, that candidate is skipped.
                if (index == -1 || (requireBytes(pattern.data.length) && buf.rangeEquals(index, pattern))) {
                    break;
                }
                lastIndex = index;
            } while (true);

            if (index == -1) {
                if (totalRead < byteCount) {
                    long bytesCopied = buf.read(sink, byteCount - totalRead);
                    if (bytesCopied < 0) bytesCopied = 0;
                    totalRead += bytesCopied;
                }
                // Returns -1 only when nothing at all was copied during this call.
                return (totalRead == 0) ? -1L : totalRead;
            } else {
                long frameHeaderSize = 4;
                // Copies everything through the end of the 4-byte marker, so the buffer now starts
                // at the bytes that follow it.
                long bytesCopied = buf.read(sink, index + frameHeaderSize);

                if (bytesCopied < 0) bytesCopied = 0;
                totalRead += bytesCopied;

                // With fewer than 5 bytes after the marker, no rewrite happens and the scan
                // resumes.
                if (!requireBytes(frameHeaderSize + 1)) {
                    continue;
                }

                if (buf.getByte(4L) != 0) {
                    continue;
                }

                // The rewrite requires byte 1 to be 0 or 1 when read as unsigned, and byte 4 to be
                // zero.
                if ((buf.getByte(1L) & 0xFF) >= 2) {
                    continue;
                }

                // For example, the trailing bytes 05 01 00 00 00 become 05 0A 00 00 00: byte 0 is
                // kept, 10 and 0 are written, and 3 bytes are skipped.
                byte gifDuration = buf.getByte(0L);
                sink.writeByte(gifDuration);
                sink.writeByte(10);
                sink.writeByte(0);
                buf.skip(3);
            }
        }
    }

    /**
     * Reads upstream only the shortfall. For example, if the buffer holds 2 bytes and 5 are
     * needed, it asks for 3. It returns false when upstream supplies fewer, including -1 at end of
     * stream. Any bytes that were read still stay in the buffer.
     */
    public final boolean requireBytes(long byteCount) throws IOException {
        DataBuffer buf = this.buffer;
        if (buf.size < byteCount) {
            long missing = byteCount - buf.size;
            long readSize = super.read(buf, missing);

            if (readSize != missing) {
                // Not enough data available
                return false;
            }
        }

        return true;
    }
}

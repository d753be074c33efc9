/*
 * Adapts a java.io.OutputStream to the ByteSink interface by writing bytes out of the segmented
 * Buffer2 chain and checking the timeout before each segment. close and flush pass straight
 * through. Every Throwable from the stream, including a checked IOException, is rethrown unchecked
 * through sneakyThrow.
 */
package app.sdk;

import java.io.OutputStream;

public final class OutputStreamSink implements ByteSink {
    public final Timeout timeout;
    public final OutputStream outputStream;

    public OutputStreamSink(SinkTimeout sinkTimeout, OutputStream outputStream) {
        this.timeout = sinkTimeout;
        this.outputStream = outputStream;
    }

    @Override
    public final Timeout getBuffer() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            this.outputStream.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            this.outputStream.flush();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void writeSource(Buffer2 source, long byteCount) {
        try {
            // Checks byteCount against source.size from offset 0 before any byte is written.
            BufferUtil.checkOffsetAndCount(source.size, 0L, byteCount);
            while (byteCount > 0) {
                this.timeout.throwIfReached();
                BufferSegment bufferSegment = source.head;
                // At most the readable bytes of the head segment go out per pass; e.g. byteCount
                // 10000 with 8192 readable writes 8192 and loops for the remaining 1808.
                int min = (int) Math.min(byteCount, bufferSegment.limit - bufferSegment.pos);
                this.outputStream.write(bufferSegment.data, bufferSegment.pos, min);
                int pos = bufferSegment.pos + min;
                bufferSegment.pos = pos;
                long count = min;
                byteCount -= count;
                source.size -= count;
                // A drained head segment is unlinked so the next one becomes head, then handed
                // back to the pool; a partly read segment stays as head with pos advanced.
                if (pos == bufferSegment.limit) {
                    source.head = bufferSegment.pop();
                    SegmentPool.recycle(bufferSegment);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + this.outputStream + ')';
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}

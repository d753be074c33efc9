/*
 * Adapts an InputStream to the segment-buffer source interface. Each read copies bytes from the
 * stream straight into the sink's writable tail segment, never more than that segment's free
 * space, and then advances both the segment limit and the sink size by the count read.
 */
package app.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source that reads from an {@link InputStream}, checking its timeout before each read.
 */
public final class InputStreamSource implements ReadableSource {
    public final InputStream input;
    public final SourceTimeout timeout;

    public InputStreamSource(InputStream input, SourceTimeout timeout) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        // A zero count returns 0 without checking the timeout or touching the stream, and a
        // negative count throws.
        if (byteCount == 0L) {
            return 0;
        }
        if (byteCount < 0L) {
            throw new IllegalArgumentException(StringConcat.concat("byteCount < 0: ", byteCount).toString());
        }

        try {
            timeout.throwIfReached();
            BufferSegment tail = sink.writableSegment(1);
            // A segment holds at most 8192 bytes.
            int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
            int bytesRead = input.read(tail.data, tail.limit, maxToCopy);
            if (bytesRead == -1) {
                // At end of stream, a tail segment left empty is unlinked from the sink, with its
                // pop result becoming the head, and returned to SegmentPool before -1 is returned.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return -1;
            }
            tail.limit += bytesRead;
            sink.size += bytesRead;
            return bytesRead;
        } catch (AssertionError e) {
            if (ErrorChecks.isIoError(e)) {
                throw new IOException(e);
            }
            throw e;
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    @Override
    public SourceTimeout timeout() {
        return timeout;
    }

    @Override
    public String toString() {
        return "source(" + input + ")";
    }
}

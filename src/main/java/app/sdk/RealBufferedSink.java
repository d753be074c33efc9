/*
 * Buffers writes in memory and passes them on to a wrapped ByteSink. Each write method checks the
 * closed flag, appends to the shared Buffer2, then calls emitCompleteSegments. That call forwards
 * only the bytes Buffer2 counts as sitting in complete segments and keeps the partial tail
 * buffered. flush and close forward the whole remaining buffer before flushing or closing the
 * downstream sink. After close has run, writes, flushes and emits throw IllegalStateException,
 * while a repeated close returns quietly.
 */
package app.sdk;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class RealBufferedSink implements BufferedSink {
    /**
     * Set only by close; checked first by every write method, flush and emitCompleteSegments, and
     * returned inverted by isOpen.
     */
    public boolean closed;
    /**
     * Every write lands here first and stays until emitCompleteSegments, flush or close forwards
     * it to sink.
     */
    public final Buffer2 buffer = new Buffer2();
    public final ByteSink sink;

    public RealBufferedSink(ByteSink sink) {
        this.sink = sink;
    }

    @Override
    public final BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.putInt(i);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeBytes(byte[] bArr) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer = this.buffer;
        buffer.getClass();
        // The closed check runs before this null check, so a closed sink reports "closed" even
        // when the source is also null.
        if (bArr != null) {
            buffer.putBytes(bArr, 0, bArr.length);
            emitCompleteSegments();
            return this;
        }
        throw new IllegalArgumentException("source == null");
    }

    @Override
    public final BufferedSink writeByte(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.putByte(i);
        emitCompleteSegments();
        return this;
    }

    /**
     * The third argument is a byte count, as writeBytes passing bArr.length shows. Unlike
     * writeBytes, the array goes straight to Buffer2 with no null check here.
     */
    public final BufferedSink writeRange(byte[] bArr, int i, int i2) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.putBytes(bArr, i, i2);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final BufferedSink writeShort(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.putShort(i);
        emitCompleteSegments();
        return this;
    }

    /**
     * Forwards exactly completeSegmentByteCount bytes, so a partly filled last segment stays
     * buffered. A count of zero sends nothing to sink. Returns this so write methods can chain.
     */
    public final BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer = this.buffer;
        long t0 = buffer.completeSegmentByteCount();
        if (t0 > 0) {
            this.sink.writeFrom(buffer, t0);
        }
        return this;
    }

    @Override
    public final void close() {
        ByteSink byteSink = this.sink;
        // A second close returns at once, so the downstream close runs at most once.
        if (this.closed) {
            return;
        }
        Throwable th = null;
        // Remaining bytes, the partial segment included, are written before closing. A failure
        // here is stored so that the downstream close still runs.
        try {
            Buffer2 buffer = this.buffer;
            long j = buffer.size;
            if (j > 0) {
                byteSink.writeFrom(buffer, j);
            }
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            byteSink.close();
        } catch (Throwable th3) {
            // When both steps fail, the write failure is kept and the close failure is dropped.
            if (th == null) {
                th = th3;
            }
        }
        // Set even when a step failed, so a failed close is not attempted again.
        this.closed = true;
        if (th != null) {
            Charset charset = CharsetUtil.CHARSET;
            // Rethrows the first failure as it is, checked exceptions included, by way of
            // sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer = this.buffer;
        long j = buffer.size;
        ByteSink byteSink = this.sink;
        // Unlike emitCompleteSegments, this pushes the whole buffer, partial segment too. An empty
        // buffer skips the write but still flushes downstream.
        if (j > 0) {
            byteSink.writeFrom(buffer, j);
        }
        byteSink.flush();
    }

    @Override
    public final boolean isOpen() {
        return !this.closed;
    }

    @Override
    public final BufferedSink writeLong(long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.putLong(j);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final void writeFrom(Buffer2 buffer2, long j) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        this.buffer.writeFrom(buffer2, j);
        emitCompleteSegments();
    }

    @Override
    public final String toString() {
        return "buffer(" + this.sink + ")";
    }

    @Override
    public final int write(ByteBuffer byteBuffer) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Returns the count Buffer2 reports as taken from byteBuffer, not the number of bytes
        // forwarded to sink.
        int write = this.buffer.write(byteBuffer);
        emitCompleteSegments();
        return write;
    }

    @Override
    public final BufferedSink writeUtf8(String str) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        Buffer2 buffer = this.buffer;
        buffer.getClass();
        // Encodes the whole string, from index 0 to its length. A null str fails at str.length()
        // with NullPointerException.
        buffer.putUtf8(0, str.length(), str);
        emitCompleteSegments();
        return this;
    }

    @Override
    public final Timeout timeout() {
        // Not guarded by closed, so it still answers after close, with the downstream sink's
        // timeout.
        return this.sink.timeout();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

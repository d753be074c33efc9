/*
 * Keeps the next two source bytes in s0 and s1 and ends once both are zero, returning the bytes
 * before that pair but never the pair. The constructor fills this window, and each byte read pulls
 * one more from the source. Input that runs out before a zero pair therefore raises EOFException
 * instead of returning -1.
 */
package app.sdk;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class ZeroPrefixSkipStream extends BaseFilterStream {
    /**
     * While true, read() and isAtEnd look for the zero pair, and array reads go to super; only
     * when false does the bulk copy below run.
     */
    public boolean checkEnabled;
    public boolean reachedEnd;
    public int s0;
    public int s1;

    public ZeroPrefixSkipStream(InputStream source, int bufferSize) throws IOException {
        super(source, bufferSize);
        this.reachedEnd = false;
        this.checkEnabled = true;
        this.s0 = source.read();
        int x = source.read();
        this.s1 = x;
        if (x < 0) {
            throw new EOFException();
        }
        isAtEnd();
    }

    public final boolean isAtEnd() {
        // reachedEnd latches, so onEnd runs once; for example, bytes 41 00 00 yield 41 and then
        // -1.
        if (!this.reachedEnd && this.checkEnabled && this.s0 == 0 && this.s1 == 0) {
            this.reachedEnd = true;
            onEnd();
            return true;
        }
        return this.reachedEnd;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        if (this.checkEnabled || length < 3) {
            return super.read(buffer, offset, length);
        }
        if (this.reachedEnd) {
            return -1;
        }
        InputStream src = this.source;
        // New bytes land two places in so the held pair can go ahead of them. With window A B and
        // source C D E F G, length 5 gives A B C D E when all three arrive, leaves F G held and
        // returns 5.
        int count = src.read(buffer, offset + 2, length - 2);
        if (count < 0) {
            throw new EOFException();
        }
        buffer[offset] = (byte) this.s0;
        buffer[offset + 1] = (byte) this.s1;
        this.s0 = src.read();
        int read = src.read();
        this.s1 = read;
        if (read < 0) {
            throw new EOFException();
        }
        return count + 2;
    }

    @Override
    public final int read() throws IOException {
        if (isAtEnd()) {
            return -1;
        }
        int x = this.source.read();
        if (x < 0) {
            throw new EOFException();
        }
        int r = this.s0;
        this.s0 = this.s1;
        this.s1 = x;
        return r;
    }
}

/*
 * Hands a stream's received data to callers and gives flow-control credit back to the sender. read
 * blocks on the stream's monitor until data arrives, the source finishes or closes, or the stream
 * gets an error code; close wakes it with notifyAll. Bytes read are counted per stream and per
 * connection, and each counter sends a window update once it reaches half the initial window size.
 */
package app.sdk;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class WindowSource implements Source {
    public final long maxByteCount;
    public final Buffer2 receiveBuffer = new Buffer2();
    public final Buffer2 readBuffer = new Buffer2();
    public boolean closed;
    public boolean finished;
    public final Stream connection;

    public WindowSource(Stream connection, long maxByteCount) {
        this.connection = connection;
        this.maxByteCount = maxByteCount;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) throws IOException {
        long read;
        synchronized (connection) {
            // The wait counts against the read timeout, and exit in finally ends the timing even
            // when the wait throws.
            connection.readTimeout.enter();
            try {
                while (readBuffer.size == 0 && !finished && !closed && connection.errorCode == 0) {
                    try {
                        connection.wait(); // Wait until we receive more data or the stream gets reset.
                    } catch (InterruptedException e) {
                        // An interruption is reported as InterruptedIOException, so callers see it
                        // as an I/O failure.
                        throw new InterruptedIOException();
                    }
                }
            } finally {
                connection.readTimeout.exit();
            }
            // Closed and reset are checked before the empty check, so both take priority over end
            // of stream.
            if (closed) throw new IOException("stream closed");
            if (connection.errorCode != 0) throw new StreamResetException(connection.errorCode);

            if (readBuffer.size == 0) return -1;  // This source is exhausted.
            // Reads at most 8192 bytes per call: asking for 100000 bytes with 20000 buffered reads
            // 8192.
            read = readBuffer.read(sink, Math.min(byteCount, Math.min(8192, readBuffer.size)));
            connection.unacknowledgedBytesRead = connection.unacknowledgedBytesRead + read;

            // With an initial window of 65535 the threshold is 32767 bytes; reaching it sends the
            // stream's accumulated count and restarts the counter.
            if (connection.unacknowledgedBytesRead >= connection.connection.settings.initialWindowSize() / 2) {
                connection.connection.writeWindowUpdate(connection.id, connection.unacknowledgedBytesRead);
                connection.unacknowledgedBytesRead = 0;
            }
        }
        // The connection counter is updated under the connection's lock, which is taken only after
        // the stream lock has been released.
        synchronized (connection.connection) {
            connection.connection.unacknowledgedBytesRead = connection.connection.unacknowledgedBytesRead + read;
            if (connection.connection.unacknowledgedBytesRead >= connection.connection.settings.initialWindowSize() / 2) {
                // Id 0 refers to the connection-level window rather than to this stream.
                connection.connection.writeWindowUpdate(0, connection.connection.unacknowledgedBytesRead);
                connection.connection.unacknowledgedBytesRead = 0;
            }

            return read;
        }
    }

    @Override
    public Timeout timeout() {
        return connection.readTimeout;
    }

    @Override
    public void close() {
        synchronized (connection) {
            // Setting closed and notifying under the lock wakes a blocked read, which then throws
            // "stream closed".
            closed = true;
            readBuffer.clear();
            connection.notifyAll();
        }
        // Cancellation runs only after the stream lock has been released.
        connection.cancelIfNecessary();
    }
}

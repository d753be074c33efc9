/*
 * Buffers bytes for one stream and writes them to its connection as data frames, each capped by
 * the stream's remaining allowance, writeBytesMaximum. Writers take the stream's monitor and wait
 * on it while the allowance is zero and nothing has ended the stream. close drains the buffer with
 * the final flag set, or sends an empty final frame, then flushes and may cancel the stream.
 */
package app.sdk;

import java.io.InterruptedIOException;

public final class FramingSink implements ByteSink {

  public final Stream stream;
  public final DataBuffer buffer;
  public boolean closed;
  public boolean finished;

  public FramingSink(Stream stream) {
    this.stream = stream;
    this.buffer = new DataBuffer();
  }

  @Override public void writeSource(DataBuffer source, long byteCount)  {
    buffer.writeSource(source, byteCount);
    // Sends frames while at least 16384 bytes are buffered. A smaller remainder waits for flush or
    // close.
    while (buffer.size >= 16384L) {
      writeFrame(false);
    }
  }

  public void writeFrame(boolean outFinished)  {
    long toWrite;
    synchronized (stream) {
      stream.writeTimeout.enter();
      try {
        while (stream.writeBytesMaximum <= 0L && !finished && !closed && stream.errorCode == 0) {
          try {
            stream.wait(); // Wait until the stream can take more bytes.
          } catch (InterruptedException e) {
            throw FramingSink.<RuntimeException>sneakyThrow(new InterruptedIOException());
          }
        }
      } finally {
        stream.writeTimeout.exitAndThrowIfTimedOut();
      }

      stream.checkOutNotClosed();
      // Reserves bytes under the lock. With an allowance of 10000 and 30000 buffered, 10000 are
      // sent and the allowance drops to 0, so the next call waits.
      toWrite = Math.min(stream.writeBytesMaximum, buffer.size);
      stream.writeBytesMaximum -= toWrite;
    }

    stream.writeTimeout.enter();
    try {
      // The final flag is set only on the frame that empties the buffer.
      stream.connection.writeData(stream.id, outFinished && toWrite == buffer.size, buffer, toWrite);
    } finally {
      stream.writeTimeout.exitAndThrowIfTimedOut();
    }
  }

  @Override public void flush() {
    synchronized (stream) {
      stream.checkOutNotClosed();
    }
    while (buffer.size > 0) {
      writeFrame(false);
      stream.connection.writer.flush();
    }
  }

  @Override public Timeout timeout() {
    return stream.writeTimeout;
  }

  @Override public void close()  {
    synchronized (stream) {
      if (closed) return;
    }

    if (!stream.sink.finished) {
      // Emit the remaining data, marking the last frame as final.
      if (buffer.size > 0L) {
        while (buffer.size > 0L) {
          writeFrame(true);
        }
      } else {
        // Inform the peer that we're closing writes.
        stream.connection.writeData(stream.id, true, null, 0L);
      }
    }

    synchronized (stream) {
      closed = true;
    }
    stream.connection.writer.flush();
    stream.cancelStreamIfNecessary();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

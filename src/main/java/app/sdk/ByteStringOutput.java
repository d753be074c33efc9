package app.sdk;

import java.io.OutputStream;
import java.util.ArrayList;

/**
 * A ByteStringOutput implementation.
 * <p>Instances of this output stream should be used when a sequence of bytes need to be
 * written to by using the {@link OutputStream} API and:
 * <ul>
 *   <li>The <b>exact</b> number of bytes to be written is <b>NOT</b> know in advance.
 *   <li>The bytes to be written were
 *       either {@link OutputStream#write(int) individually} or
 *       <em>as arrays</em> ({@link #write(byte[], int, int)}).
 * </ul>
 */
public final class ByteStringOutput extends OutputStream {

  public final ArrayList<ByteString> flushedBuffers;
  // Total number of bytes present in flushed buffers.
  public int flushedBytes;
  /**
   * Shared zero-length buffer: after toByteString hands over a full buffer, count equals length
   * (0), so the next write allocates.
   */
  public static final byte[] EMPTY_BYTES = new byte[0];

  /**
   * Number of bytes written into the current buffer.
   */
  public int count;

  /**
   * Current buffer to which data is to be written into.
   */
  public byte[] buffer;

  public final int initialCapacity;

  public ByteStringOutput() {
    // Floor for every buffer size, including the first; allocateNextBuffer never goes below it.
    initialCapacity = 128;
    flushedBuffers = new ArrayList<>();
    buffer = new byte[initialCapacity];
  }

  /**
   * Returns a description holding the identity hash and the number of bytes written so far.
   */
  @Override
  public String toString() {
    int size;
    // Both fields are read under the same lock as writers, so the size is consistent.
    synchronized (this) {
      size = flushedBytes + count;
    }
    return String.format("<ByteString.Output@%s size=%d>",
                         Integer.toHexString(System.identityHashCode(this)),
                         size);
  }

  /**
   * Writes the specified byte to the byte array output stream.
   *
   * @param b the byte to write.
   */
  @Override
  public synchronized void write(int b) {
    // Also true when buffer is EMPTY_BYTES (length 0, count 0).
    if (count == buffer.length) {
      allocateNextBuffer(1);
    }
    buffer[count++] = (byte) b;

  }

  /**
   * Writes {@code len} bytes to byte array output stream starting at offset {@code off}
   * from the given {@code array}.
   *
   * @param array the byte array to be consumed.
   * @param off   the offset into the byte array where writing is to start, not negative.
   * @param len   the number of bytes to be written.
   */
  @Override
  public synchronized void write(byte[] array, int off, int len) {
    // Can be 0 when the buffer is full or is EMPTY_BYTES.
    int remaining = buffer.length - count;
    if (len <= remaining) {
      System.arraycopy(array, off, buffer, count, len);
      count += len;
    } else {
      /*
       * Fill up the current buffer with "remaining" bytes, then allocate one new buffer
       * large enough for the len - remaining bytes that are left and copy them there.
       */
      System.arraycopy(array, off, buffer, count, remaining);
      off += remaining;
      len -= remaining;
      // The current buffer is full at this point, so all of it is flushed.
      allocateNextBuffer(len);
      System.arraycopy(array, off, buffer, 0, len);
      // The rest starts at index 0 of the new buffer.
      count = len;
    }
  }

  /**
   * Returns a {@code ByteString} whose contents are a copy of the bytes written to
   * byte array output stream so far. The total size of the returned {@code ByteString}
   * would be exactly that is copied over and no more. This stream may continue to be used after
   * this method returns.
   *
   * @return the copy of contents of this byte array output stream as a {@code ByteString}
   */
  public synchronized ByteString toByteString() {
    if (count < buffer.length) {
      /*
       * Copy only the used part of the buffer; the buffer itself stays in use.
       */
      if (count > 0) {
        byte[] newBytes = new byte[count];
        // The partial copy goes into flushedBuffers; the buffer is then reused from index 0.
        System.arraycopy(buffer, 0, newBytes, 0, Math.min(buffer.length, count));
        flushedBuffers.add(new ProtoBuilder3(newBytes));
      }
    } else {
      // The buffer is full: hand it over and continue with an empty one.
      flushedBuffers.add(new ProtoBuilder3(buffer));
      buffer = EMPTY_BYTES;
    }
    // In the full case, count equals buffer.length, so every written byte is counted once.
    flushedBytes += count;
    count = 0;
    return ByteString.copyFrom(flushedBuffers);
  }

  /**
   * Creates a new buffer adding the current one to flushedBuffers. The new buffer holds at
   * least minCapacity bytes and grows with the number of bytes already flushed.
   *
   * @param minCapacity minimum capacity expected from the new buffer.
   */
  public final void allocateNextBuffer(int minCapacity) {
    // This is called when the current buffer cannot take the next bytes.
    flushedBuffers.add(new ProtoBuilder3(buffer));
    // The whole length counts because this is only reached with a full buffer.
    flushedBytes += buffer.length;

    // The next size is half of all flushed bytes, but never below minCapacity or initialCapacity.
    int newSize = Math.max(minCapacity, flushedBytes >>> 1);
    buffer = new byte[Math.max(initialCapacity, newSize)];
    count = 0;

  }
}

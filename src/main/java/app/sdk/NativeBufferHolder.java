/*
 * Contract for a buffer holder with buffer access, format merging, state flags, and reset, flush
 * and release calls.
 */
package app.sdk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface NativeBufferHolder {
    /**
     * Shared zero-capacity direct buffer in native byte order.
     */
    ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    ByteBuffer getBuffer();

    boolean isClosed();

    boolean isReady();

    BufferFormat merge(BufferFormat format) throws UnsupportedFormatException;

    void reset();

    void flush();

    void release();

    void setBuffer(ByteBuffer byteBuffer);
}

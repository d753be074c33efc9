/*
 * Gives each thread its own 32-byte heap ByteBuffer, created on that thread's first get().
 */
package app.sdk;

import java.nio.ByteBuffer;

public final class ByteBufferThreadLocal extends ThreadLocal {
    public final Object initialValue() {
        return ByteBuffer.allocate(32);
    }
}

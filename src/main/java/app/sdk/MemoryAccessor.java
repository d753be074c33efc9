/*
 * Exposes the platform class libcore.io.Memory through memoryClass. The static initializer fixes
 * STATE at zero.
 */
package app.sdk;

import libcore.io.Memory;

public final class MemoryAccessor {

    public static final int STATE;

    static {
        STATE = 0;
        Class<Memory> loaded = Memory.class;
    }

    public static Class<?> memoryClass() {
        return Memory.class;
    }
}

/*
 * Implements UnsafeAccessor by reading raw addresses through libcore Memory and by routing
 * single-byte and boolean field access to UnsafeSupport helpers chosen by the platform's byte
 * order. Float and double access reuse the int and long accessors by reinterpreting bits, so they
 * behave as those methods do.
 */
package app.sdk;

import libcore.io.Memory;

import sun.misc.Unsafe;

// Reads raw memory through libcore, which takes 32-bit addresses.
public final class UnsafeMemoryAccessor extends UnsafeAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public byte getByte(long address) {
        return Memory.peekByte((int) address);
    }

    @Override
    public boolean getBoolean(Object target, long offset) {
        // Branching on UnsafeSupport.isBigEndian picks the byte-order-specific helper for the
        // read.
        if (UnsafeSupport.isBigEndian) {
            return UnsafeSupport.getBooleanBigEndian(target, offset);
        }
        return UnsafeSupport.getBooleanLittleEndian(target, offset);
    }

    @Override
    public void putByte(Object target, long offset, byte b) {
        if (UnsafeSupport.isBigEndian) {
            UnsafeSupport.putByteBigEndian(target, offset, b);
        } else {
            UnsafeSupport.putByteLittleEndian(target, offset, b);
        }
    }

    @Override
    public void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeSupport.isBigEndian) {
            // true is stored as byte 1 and false as byte 0.
            UnsafeSupport.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeSupport.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public float getFloat(Object target, long offset) {
        return Float.intBitsToFloat(getInt(target, offset));
    }

    @Override
    public void putFloat(Object target, long offset, float f) {
        putInt(target, Float.floatToIntBits(f), offset);
    }

    @Override
    public double getDouble(Object target, long offset) {
        return Double.longBitsToDouble(getLong(target, offset));
    }

    @Override
    public void putDouble(Object target, long offset, double d) {
        putLong(target, offset, Double.doubleToLongBits(d));
    }

    @Override
    public void copyMemoryToArray(long srcAddress, byte[] target, long targetIndex, long length) {
        // The source address, target index and length are each narrowed to int before the libcore
        // call, so values beyond int range lose their high bits.
        Memory.peekByteArray((int) srcAddress, target, (int) targetIndex, (int) length);
    }
}

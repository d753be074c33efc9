/*
 * A thin layer over sun.misc.Unsafe for raw access to object fields and array elements by byte
 * offset. The final methods call Unsafe directly for int, long and object values and for offset
 * queries. Boolean, byte, float and double access is left abstract for subclasses to supply. Each
 * offset must come from the matching offset query for the same class or array type, because Unsafe
 * checks neither bounds nor types.
 */
package app.sdk;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeWrapper {
    public final Unsafe unsafe;

    public UnsafeWrapper(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Gives the offset of element 0 in an array of the given class; element i sits at this base
     * plus i times arrayIndexScale.
     */
    public final int arrayBaseOffset(Class clazz) {
        return this.unsafe.arrayBaseOffset(clazz);
    }

    public final int arrayIndexScale(Class clazz) {
        return this.unsafe.arrayIndexScale(clazz);
    }

    public final int getIntField(Object object, long l) {
        return this.unsafe.getInt(object, l);
    }

    public final long getLongField(Object object, long l) {
        return this.unsafe.getLong(object, l);
    }

    public final void objectFieldOffset(Field field) {
        this.unsafe.objectFieldOffset(field);
    }

    public abstract boolean getBoolean(Object object, long offset);

    public abstract double getDouble(Object object, long offset);

    public abstract float getFloat(Object object, long offset);

    public final Object getObjectField(Object object, long l) {
        return this.unsafe.getObject(object, l);
    }

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract void putByte(Object object, long offset, byte value);

    /**
     * Parameter order differs from Unsafe here: the int value comes before the offset, and it is
     * passed after the offset in the call.
     */
    public final void putIntField(Object object, int n, long l) {
        this.unsafe.putInt(object, l, n);
    }

    /**
     * Here the offset comes first and the value second, which matches Unsafe's own order but not
     * putIntField's.
     */
    public final void putLongField(Object object, long l, long l2) {
        this.unsafe.putLong(object, l, l2);
    }

    public abstract void putDouble(Object object, long offset, double value);

    public abstract void putFloat(Object object, long offset, float value);

    public final void putObjectField(Object object, long l, Object object2) {
        this.unsafe.putObject(object, l, object2);
    }
}

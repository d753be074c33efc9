/*
 * Wraps one untyped buffer chosen by the constructor mode, and offers byte-writing methods and a
 * float lookup over it. The writers and toByteArray cast the buffer to a ByteArrayOutputStream,
 * while getFloat casts it to a HashMap. A method that does not fit the mode therefore fails with
 * ClassCastException, or with NullPointerException in mode 1.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public final class MultiTypeBuffer {
    public Object buffer;

    // Mode 1 leaves the buffer unset, mode 2 uses a byte stream, any other mode a map of float arrays.
    public MultiTypeBuffer(int i) {
        if (i != 1) {
            if (i != 2) {
                this.buffer = new HashMap();
                return;
            }
            this.buffer = new ByteArrayOutputStream();
        }
    }

    /**
     * Builds the byte-stream mode, the only mode that toByteArray and the write methods work with.
     */
    public static MultiTypeBuffer create() {
        return new MultiTypeBuffer(2);
    }

    public final byte[] toByteArray() {
        return ((ByteArrayOutputStream) this.buffer).toByteArray();
    }

    public final void writeEncoded(EncodableKey encodable) {
        try {
            ((ByteArrayOutputStream) this.buffer).write(encodable.getEncoded());
        } catch (Exception e) {
            // OutputStream.write(byte[]) declares IOException, so failures are rethrown unchecked
            // with the same message and cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.buffer).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public final float getFloat(String type, Object key) {
        // Looks up two levels: the outer key gives an inner map, the type gives a float array, and
        // the first element is returned. A missing key, a missing or null entry, or an empty array
        // all give NaN. For example, with {k={"x"=[2.5, 1.0]}}, getFloat("x", k) returns 2.5.
        if (!((HashMap) this.buffer).containsKey(key)) {
            return Float.NaN;
        }
        HashMap map = (HashMap) ((HashMap) this.buffer).get(key);
        if (map == null || !map.containsKey(type)) {
            return Float.NaN;
        }
        float[] fArr = (float[]) map.get(type);
        if (fArr == null) {
            return Float.NaN;
        }
        if (fArr.length > 0) {
            return fArr[0];
        }
        return Float.NaN;
    }

    public final void writeInt(int value) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.buffer;
        // Writes the four bytes big-endian, most significant first, so 0x01020304 becomes 01 02 03
        // 04.
        byteArrayOutputStream.write((byte) (value >>> 24));
        byteArrayOutputStream.write((byte) (value >>> 16));
        byteArrayOutputStream.write((byte) (value >>> 8));
        byteArrayOutputStream.write((byte) value);
    }
}

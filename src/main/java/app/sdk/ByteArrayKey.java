/*
 * Wraps a byte array and an integer tag as a value key: two keys are equal when both the tags and
 * the array contents match, and the hash combines both, so keys with equal contents can serve as
 * map or set keys.
 */
package app.sdk;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] bytes;
    public final int tag;

    /**
     * Copies data so later writes to the caller's array cannot change this key's equality or hash;
     * a null data array throws here.
     */
    public ByteArrayKey(int tag, byte[] data) {
        this.bytes = java.util.Arrays.copyOf(data, data.length);
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ByteArrayKey))
            return false;
        ByteArrayKey other = (ByteArrayKey)o;
        if (other.tag != this.tag) {
            return false;
        }
        return Arrays.equals(this.bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        // Equal keys have equal arrays and tags, so this XOR stays consistent with equals.
        return java.util.Arrays.hashCode(bytes) ^ tag;
    }
}

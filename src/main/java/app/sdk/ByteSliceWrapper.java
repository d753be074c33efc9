/*
 * Pairs a CipherParameters value with its own copy of a byte range, so later writes to the
 * caller's array do not change data.
 */
package app.sdk;

public final class ByteSliceWrapper
        implements CipherParameters {
    public final byte[] data;
    public final CipherParameters source;

    public ByteSliceWrapper(CipherParameters source, byte[] bytes) {
        this(source, bytes, 0, bytes.length);
    }

    public ByteSliceWrapper(CipherParameters source, byte[] bytes, int offset, int length) {
        this.data = new byte[length];
        this.source = source;
        // An offset or length that runs past bytes throws IndexOutOfBoundsException, and a
        // negative length fails earlier when the array is allocated.
        System.arraycopy(bytes, offset, this.data, 0, length);
    }
}

/*
 * Owns a private 32-byte copy taken from a caller's array.
 */
package app.sdk;

public final class Key32Bytes extends FlaggedValue {
    public final byte[] buf = new byte[32];

    public Key32Bytes(byte[] array) {
        // The length check runs before delegation, so an array of the wrong size fails with
        // IllegalArgumentException.
        this(0, requireLength32(array));
    }

    public Key32Bytes(int offset, byte[] buf2) {
        super(false);
        // offset plus 32 must fit within buf2, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(buf2, offset, this.buf, 0, 32);
    }

    private static byte[] requireLength32(byte[] buf2) {
        if (buf2.length == 32) {
            return buf2;
        }
        throw new IllegalArgumentException("'buf' must have length 32");
    }
}

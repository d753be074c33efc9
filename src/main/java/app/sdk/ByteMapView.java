/*
 * Renders a run of two-byte entries stored inside a shared byte array as a compact string,
 * starting at a fixed offset.
 */
package app.sdk;

public final class ByteMapView {
    public final byte[] bytes;
    public final int offset;

    public ByteMapView(int offset, byte[] bytes) {
        this.bytes = bytes;
        this.offset = offset;
    }

    @Override
    public final String toString() {
        byte[] bytes = this.bytes;
        int start = this.offset;
        // The byte at offset is the entry count, and entry n takes the two bytes at offset+1+2n
        // (its kind) and offset+2+2n (its value). Example: bytes {2, 3, 7, 1, 0} at offset 0 give
        // "7;.".
        byte length = bytes[start];
        StringBuilder sb = new StringBuilder(length * 2);
        for (int step = 0; step < length; step++) {
            byte kind = this.bytes[start + 1 + (step * 2)];
            if (kind == 0) {
                sb.append('[');
            } else if (kind == 1) {
                sb.append('.');
            } else if (kind == 2) {
                sb.append('*');
            } else if (kind == 3) {
                byte[] data = this.bytes;
                int base = this.offset;
                sb.append((int) data[base + 2 + (step * 2)]);
                sb.append(';');
            } else {
                // A kind outside 0 to 3 stops rendering with an AssertionError.
                throw new AssertionError();
            }
        }
        return sb.toString();
    }
}

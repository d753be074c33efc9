/*
 * Reads bit fields, most significant bit first, from buffer. The read position is bytePos plus a
 * bit offset bitPos of 0 to 7 within that byte. All fields are public, so callers set buffer,
 * limit and the position directly.
 */
package app.sdk;

public final class BitReader {

    public int limit;
    public int bitPos;
    public int bytePos;

    public byte[] buffer;

    /**
     * Reads the given number of bits, most significant first, and advances the position.
     */
    public final int readBits(int i10) {
        // Whole bytes are read first. With a nonzero bitPos, each byte is spliced from the tail of
        // the current byte and the head of the next one, so bitPos is unchanged and the next byte
        // must exist.
        int i12 = i10 >> 3;
        int i14 = 0;
        int i16 = 0;
        byte[] bArr;
        while (true) {
            bArr = this.buffer;
            if (i14 >= i12) {
                break;
            }
            int i15 = this.bitPos;
            int i18;
            if (i15 != 0) {
                i18 = (((bArr[this.bytePos + 1] & 255) >>> (8 - i15)) |
                        ((bArr[this.bytePos] & 255) << i15));
            } else {
                i18 = bArr[this.bytePos];
            }
            i10 -= 8;
            i16 |= (i18 & 255) << i10;
            this.bytePos++;
            i14++;
        }
        // This handles the last 1 to 7 bits. With bitPos 6 and 4 bits left, i24 is 10, so 2 bits
        // come from the current byte and 2 from the next; bytePos then advances by one and bitPos
        // becomes 2.
        if (i10 > 0) {
            int i24 = this.bitPos + i10;
            byte mask = (byte) (255 >> (8 - i10));
            if (i24 > 8) {
                int i25 = this.bytePos;
                i16 = (mask & (((bArr[i25 + 1] & 255) >> (16 - i24)) | ((bArr[i25] & 255) << (i24 - 8)))) | i16;
                this.bytePos = i25 + 1;
            } else {
                i16 = (mask & ((bArr[this.bytePos] & 255) >> (8 - i24))) | i16;
                if (i24 == 8) {
                    this.bytePos++;
                }
            }
            this.bitPos = i24 % 8;
        }
        int j10 = this.bytePos;
        boolean z10 = false;
        // A position is valid when it is before limit, or exactly at limit with bitPos 0; that
        // result is passed to TransportFactories.j.
        if (j10 >= 0 && this.bitPos >= 0) {
            int i26 = this.limit;
            if (j10 < i26 || (j10 == i26 && this.bitPos == 0)) {
                z10 = true;
            }
        }
        TransportFactories.j(z10);
        return i16;
    }
}

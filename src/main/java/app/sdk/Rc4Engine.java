/*
 * Key setup for a byte-oriented stream cipher. init fills a 256-entry permutation and scrambles it
 * with both input arrays, leaving state, index and position set for the base class.
 */
package app.sdk;

public final class Rc4Engine extends StreamCipherBase {
    @Override // app.sdk.StreamCipherBase
    public final String getAlgorithmName() {
        return "";
    }

    @Override // app.sdk.StreamCipherBase
    public final void init(byte[] bArr, byte[] bArr2) {
        this.index = (byte) 0;
        this.state = new byte[256];
        for (int i = 0; i < 256; i++) {
            this.state[i] = (byte) i;
        }
        // Three passes of 768 steps mix in the first array, then the second, then the first again.
        // Each step looks up the entry at index plus entry i mod 256 plus the next input byte,
        // masked to 0..255, stores it as the new index and swaps the two entries. The mask makes
        // signed byte sums behave as unsigned arithmetic mod 256. Inputs repeat cyclically, so a
        // 16-byte key is used 48 times per pass. An empty array makes the modulo throw
        // ArithmeticException.
        for (int i2 = 0; i2 < 768; i2++) {
            byte[] bArr3 = this.state;
            byte b = this.index;
            int i3 = i2 & 255;
            byte b2 = bArr3[i3];
            byte b3 = bArr3[(b + b2 + bArr[i2 % bArr.length]) & 255];
            this.index = b3;
            bArr3[i3] = bArr3[b3 & 255];
            bArr3[b3 & 255] = b2;
        }
        for (int i4 = 0; i4 < 768; i4++) {
            byte[] bArr4 = this.state;
            byte b4 = this.index;
            int i5 = i4 & 255;
            byte b5 = bArr4[i5];
            byte b6 = bArr4[(b4 + b5 + bArr2[i4 % bArr2.length]) & 255];
            this.index = b6;
            bArr4[i5] = bArr4[b6 & 255];
            bArr4[b6 & 255] = b5;
        }
        for (int i6 = 0; i6 < 768; i6++) {
            byte[] bArr5 = this.state;
            byte b7 = this.index;
            int i7 = i6 & 255;
            byte b8 = bArr5[i7];
            byte b9 = bArr5[(b7 + b8 + bArr[i6 % bArr.length]) & 255];
            this.index = b9;
            bArr5[i7] = bArr5[b9 & 255];
            bArr5[b9 & 255] = b8;
        }
        // position is reset on every init.
        this.position = 0;
    }
}

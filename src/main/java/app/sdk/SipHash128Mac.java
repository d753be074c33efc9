/*
 * Finishing and reset logic for a 128-bit SipHash MAC on top of the SipHashBase state. doFinal
 * pads the last word with the message length, runs two finalization passes that yield a low and a
 * high 64-bit half, resets the state, and writes both halves little-endian as a 16-byte result.
 */
package app.sdk;

public final class SipHash128Mac extends SipHashBase {
    public SipHash128Mac() {
    }

    public SipHash128Mac(int i) {
        super(i);
    }

    @Override
    public final int doFinal(byte[] out, int outOff) throws InvalidDataLengthException, IllegalStateException {
        int pos = this.wordPos;
        // Shifts the partial word so its bytes sit at the bottom, and puts the total message
        // length (words * 8 + pos) mod 256 into the top byte; for example, 2 full words plus 3
        // bytes gives 19.
        this.currentWord = ((this.currentWord >>> ((7 - pos) << 3)) >>> 8) | ((((this.wordCount << 3) + pos) & 255L) << 56);
        processWord();
        // XOR with 238 marks the first finalization, as the 128-bit SipHash variant requires.
        this.v2 ^= 238;
        int rounds = this.finalizationRounds;
        applyRounds(rounds);
        long v0 = this.v0;
        long v1 = this.v1;
        long v2 = this.v2;
        long v3 = this.v3;
        long low = (v0 ^ v1) ^ (v2 ^ v3);
        // The second pass XORs v1 with 221 so that the high half comes from a different state than
        // the low half.
        this.v1 = v1 ^ 221;
        applyRounds(rounds);
        long w0 = this.v0;
        long w1 = this.v1;
        long w2 = this.v2;
        long w3 = this.v3;
        long high = (w0 ^ w1) ^ (w2 ^ w3);
        // reset runs before the output is written so the MAC can be reused; the override below
        // re-applies the 128-bit XOR on v1.
        reset();
        LittleEndian.putLong(out, low, outOff);
        LittleEndian.putLong(out, high, outOff + 8);
        return 16;
    }

    @Override
    public final String getAlgorithmName() {
        return "" + this.compressionRounds + "-" + this.finalizationRounds;
    }

    @Override
    public final int getMacSize() {
        return 16;
    }

    @Override
    public final long getStateLong() throws InvalidDataLengthException, IllegalStateException {
        throw new UnsupportedOperationException("doFinal() is not supported");
    }

    @Override
    public final void reset() {
        super.reset();
        this.v1 ^= 238;
    }
}

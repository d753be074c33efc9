/*
 * SHA-3 digest on top of a sponge digest. The width is 224, 256, 384 or 512 bits and defaults to
 * 256. doFinal appends the SHA-3 domain-separation bits before the sponge is finished, and the
 * algorithm name is built from the base digest's outputLength.
 */
package app.sdk;

public final class Sha3Digest extends SpongeDigest {
    public Sha3Digest() {
        this(256);
    }

    @Override
    public final int doFinal(byte[] bArr, int i) {
        // Absorbs the 2-bit suffix with value 2 before padding. Without it the output would not be
        // SHA-3.
        absorbBits(2, 2);
        return super.doFinal(bArr, i);
    }

    @Override
    public final String getAlgorithmName() {
        return "SHA3-" + this.outputLength;
    }

    public Sha3Digest(int i) {
        super(checkBitLength(i));
    }

    // Rejects unsupported lengths before the base digest is set up
    private static int checkBitLength(int i) {
        if (i == 224 || i == 256 || i == 384 || i == 512) {
            return i;
        }
        // For example, 200 throws IllegalArgumentException here before the base digest is set up.
        throw new IllegalArgumentException(DatabaseHelper.formatKey("'bitLength' ", i, " not supported for SHA-3"));
    }

    public Sha3Digest(SpongeDigest digest) {
        super(digest);
    }
}

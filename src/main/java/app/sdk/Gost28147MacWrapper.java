/*
 * Wraps and unwraps key material with a GOST 28147 block cipher plus a 4-byte GOST MAC. init()
 * must be called first: it sets the cipher direction and key and seeds the MAC with the key and
 * UKM. wrap() MACs the plaintext, enciphers 32 bytes and appends the MAC; unwrap() deciphers 32
 * bytes, recomputes the MAC over the result and compares it with the trailing 4 bytes.
 */
package app.sdk;

/**
 * wrap the passed in data in GOST28147 encryption.
 */
public class Gost28147MacWrapper
        implements KeyWrapper {
    public final GostBlockCipher engine = new GostBlockCipher();
    public final GostMac mac = new GostMac();

    @Override
    public void init(final boolean forWrapping, final CipherParameters param) {
        // A RandomizedParameters wrapper is unwrapped first; whatever remains must be
        // UkmParameters or a ClassCastException follows.
        final UkmParameters ukmParams = (UkmParameters) (param instanceof RandomizedParameters ? ((RandomizedParameters) param).parameters : param);
        final CipherParameters keyParam = ukmParams.keyParameters;
        engine.init(forWrapping, keyParam);
        mac.init(
                new ByteSliceWrapper(ukmParams.keyParameters,
                        ukmParams.ukm));
    }

    @Override
    public final String getAlgorithmName() {
        return "GOST28147Wrap";
    }

    @Override
    public final byte[] wrap(final byte[] in, final int inLen) {
        // The MAC is taken over the plaintext, before encryption.
        mac.update(in, 0, inLen);
        // The output is inLen plus 4 MAC bytes; for inLen 32 the ciphertext fills bytes 0 to 31
        // and the MAC bytes 32 to 35.
        final byte[] out = new byte[inLen + 4];
        // Four calls at offsets 0, 8, 16 and 24 cover exactly 32 bytes regardless of inLen.
        engine.processBlock(0, 0, in, out);
        engine.processBlock(8, 8, in, out);
        engine.processBlock(16, 16, in, out);
        engine.processBlock(24, 24, in, out);
        mac.doFinal(out, inLen);
        return out;
    }

    @Override
    public final byte[] unwrap(final byte[] in, final int inLen)
            throws InvalidCipherTextException {
        // inLen includes the 4 trailing MAC bytes; for inLen 36 the result holds 32 bytes.
        final byte[] out = new byte[inLen - 4];
        engine.processBlock(0, 0, in, out);
        engine.processBlock(8, 8, in, out);
        engine.processBlock(16, 16, in, out);
        engine.processBlock(24, 24, in, out);
        final byte[] calcMac = new byte[4];
        // The MAC is recomputed over the decrypted bytes, matching wrap(), which MACs the
        // plaintext.
        mac.update(out, 0, out.length);
        mac.doFinal(calcMac, 0);
        final byte[] realMac = new byte[4];
        System.arraycopy(in, inLen - 4, realMac, 0, 4);
        if (!ByteUtils.areEqual(calcMac, realMac)) {
            // A mismatch surfaces as InvalidCipherTextException.
            throw new InvalidCipherTextException("mac mismatch");
        }
        return out;
    }
}

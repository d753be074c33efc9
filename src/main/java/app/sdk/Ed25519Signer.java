/*
 * Collects message bytes, then signs or verifies them with Ed25519, depending on how init was
 * called. init picks the mode and the key and empties the buffer, and update calls append bytes.
 * sign or verify consumes the buffer and clears it, so each operation covers only the bytes
 * written since the previous init, sign or verify.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Ed25519 signing algorithm.
 */
public final class Ed25519Signer implements Signer {
    public final MessageBuffer buffer = new MessageBuffer();
    public boolean isSigning;
    public Ed25519PrivateKey signerKey;
    public Key32Bytes verifierKey;

    @Override
    public boolean verify(byte[] signature) {
        // verify is allowed only after init(false, key); calling it in signing mode throws
        // instead.
        if (isSigning || null == verifierKey) {
            throw new IllegalStateException("Ed25519Signer not initialised for verification");
        }
        return buffer.verify(verifierKey, signature);
    }

    @Override
    public byte[] sign() {
        if (!isSigning || null == signerKey) {
            throw new IllegalStateException("Ed25519Signer not initialised for signature generation.");
        }
        return buffer.sign(signerKey);
    }

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        this.isSigning = forSigning;

        if (forSigning) {
            // The parameter must already be the matching key type, or this cast throws
            // ClassCastException.
            this.signerKey = (Ed25519PrivateKey) param;
            this.verifierKey = null;
        } else {
            this.signerKey = null;
            this.verifierKey = (Key32Bytes) param;
        }
        // Drops any bytes left over from an earlier message, so the new mode starts empty.
        buffer.reset();
    }

    @Override
    public void update(byte b) {
        buffer.write(b);
    }

    @Override
    public void update(byte[] buf, int off, int len) {
        buffer.write(buf, off, len);
    }

    public static final class MessageBuffer extends ByteArrayOutputStream {

        public final synchronized byte[] sign(Ed25519PrivateKey key) {
            // Ed25519 signatures are always 64 bytes long.
            byte[] output = new byte[64];
            // Only the first count bytes of buf hold the message; the rest of the backing array is
            // spare capacity.
            key.sign(count, null, buf, output);
            reset();
            return output;
        }

        public final synchronized boolean verify(Key32Bytes key, byte[] input) {
            // A signature of the wrong length is rejected without calling the verifier, but the
            // buffer is still cleared.
            if (64 != input.length) {
                reset();
                return false;
            }
            byte[] pubBytes = ByteUtils.copyOf(key.key);
            boolean result = Ed25519.verify(count, input, pubBytes, buf);
            reset();
            return result;
        }

        @Override
        public synchronized void reset() {
            // Zeroes the written message bytes before dropping them, instead of only resetting the
            // count.
            Arrays.fill(buf, 0, count, (byte) 0);
            count = 0;
        }
    }
}

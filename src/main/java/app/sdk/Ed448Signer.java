/*
 * Buffers a message and then signs or verifies it with Ed448 under a fixed context. init chooses
 * the mode and key and clears the buffer, and update appends bytes. sign or verify then consumes
 * the whole buffer and resets it, so each result covers exactly the bytes written since the last
 * init, sign or verify. Calling the operation that does not match the current mode throws
 * IllegalStateException.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class Ed448Signer implements Signer {
    public boolean forSigning;
    public PublicKeyParams publicKeyParams;
    public SeedBasedSigner privateKeyParams;
    public final byte[] context;
    public final SignatureBuffer buffer = new SignatureBuffer();

    public static final class SignatureBuffer extends ByteArrayOutputStream {
        public final synchronized boolean verify(PublicKeyParams pkParams, byte[] ctx, byte[] sig) {
            boolean z2;

            // Ed448 signatures are 114 bytes, so any other length is rejected without running the
            // math, and the buffer is still cleared afterwards.
            if (114 != sig.length) {
                z2 = false;
            } else {
                // Only the first count bytes of buf are passed, because the backing array can be
                // longer than what was written.
                z2 = Ed448Math.verify(sig, ByteUtils.clone(pkParams.keyBytes), ctx, buf, count);
            }
            reset();
            return z2;
        }

        public final synchronized byte[] sign(SeedBasedSigner skParams, byte[] ctx) {
            byte[] sig;

            sig = new byte[114];
            // The signature is written into the fresh 114-byte array from the buffered message and
            // the context.
            skParams.sign(count, ctx, buf, sig);
            reset();
            return sig;
        }

        @Override
        public final synchronized void reset() {
            // Zeroes the written bytes before resetting, so message data does not stay behind in
            // the backing array.
            Arrays.fill(buf, 0, count, (byte)0);
            count = 0;
        }
    }

    public Ed448Signer(byte[] ctx) {
        context = ByteUtils.clone(ctx);
    }

    @Override
    public boolean verify(byte[] sig) {
        PublicKeyParams pkParams;

        if (!forSigning) {
            pkParams = publicKeyParams;
            if (null != pkParams) {
                return buffer.verify(pkParams, context, sig);
            }
        }
        throw new IllegalStateException("Ed448Signer not initialised for verification");
    }

    @Override
    public byte[] sign() {
        SeedBasedSigner skParams;

        if (forSigning) {
            skParams = privateKeyParams;
            if (null != skParams) {
                return buffer.sign(skParams, context);
            }
        }
        throw new IllegalStateException("Ed448Signer not initialised for signature generation.");
    }

    @Override
    public void init(boolean forSigning, CipherParameters params) {
        // Only the key for the chosen mode is kept and the other is cleared, so a call in the
        // wrong mode fails the null check.
        this.forSigning = forSigning;
        if (forSigning) {
            this.privateKeyParams = (SeedBasedSigner)params;
            this.publicKeyParams = null;
        } else {
            this.privateKeyParams = null;
            this.publicKeyParams = (PublicKeyParams)params;
        }
        // Drops any bytes buffered before this init.
        buffer.reset();
    }

    @Override
    public void update(byte b) {
        buffer.write(b);
    }

    @Override
    public void update(byte[] buf, int off, int length) {
        buffer.write(buf, off, length);
    }
}

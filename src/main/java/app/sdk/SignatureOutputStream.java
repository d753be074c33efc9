/*
 * OutputStream adapter that feeds every written byte into a Signature, so data can be streamed
 * into signing or verification. Each SignatureException is rethrown as an IOException carrying its
 * message. The signature field must be set and initialized before the first write.
 */
package app.sdk;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

public final class SignatureOutputStream extends OutputStream {
    public Signature signature;

    @Override
    public final void write(int i) throws IOException {
        try {
            // Only the low 8 bits of the int are used; for example, 0x1FF is fed as the byte 0xFF.
            this.signature.update((byte) i);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public final void write(byte[] bArr) throws IOException {
        try {
            this.signature.update(bArr);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        try {
            this.signature.update(bArr, i, i2);
        } catch (SignatureException e) {
            throw new IOException(e.getMessage());
        }
    }
}

/*
 * Holds a key, an iteration count and two byte arrays; each array goes through ByteUtils.copyOf
 * before storing, and the constructor takes iterations before the arrays.
 */
package app.sdk;

public final class CipherParams2 implements CipherSpec {
    public final KeyHolder key;
    public final byte[] salt;
    public final int iterations;
    public final byte[] nonce;

    public CipherParams2(KeyHolder keyHolder, int i, byte[] bArr, byte[] bArr2) {
        this.key = keyHolder;
        this.salt = ByteUtils.copyOf(bArr);
        this.iterations = i;
        this.nonce = ByteUtils.copyOf(bArr2);
    }
}

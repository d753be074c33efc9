/*
 * IV parameter spec that also keeps the cipher mode and the result of ByteUtils.cloneBytes on the
 * IV.
 */
package app.sdk;

import javax.crypto.spec.IvParameterSpec;

public final class InitVector extends IvParameterSpec {
    public final int mode;
    public final byte[] ivBytes;

    public InitVector(int cipherMode, byte[] iv) {
        super(iv);
        this.mode = cipherMode;
        this.ivBytes = ByteUtils.cloneBytes(iv);
    }
}

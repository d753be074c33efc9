/*
 * Computes fixed-size tags by passing tagSize and the data to a BytesTransformer.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

public final class TagSizedAead implements TagComputer {
    public final BytesTransformer aead;
    public final int tagSize;

    public TagSizedAead(BytesTransformer aead, int tagSize) throws GeneralSecurityException {
        this.aead = aead;
        this.tagSize = tagSize;
        // Sizes below 10 bytes are rejected, so 8 throws while 16 passes. The transformer is then
        // called once on an empty array, so any error it raises for this size comes out of the
        // constructor.
        if (tagSize < 10) {
            throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
        }
        aead.transform(tagSize, new byte[0]);
    }

    @Override
    public final byte[] computeTag(byte[] data) throws GeneralSecurityException {
        return aead.transform(tagSize, data);
    }
}

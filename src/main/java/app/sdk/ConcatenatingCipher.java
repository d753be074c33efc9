/*
 * Encrypts data with the keyset's primary AEAD primitive and returns the primary entry's
 * identifier followed by that ciphertext.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class ConcatenatingCipher implements AeadPrimitive {
    public final KeysetPrimitives keys;

    public ConcatenatingCipher(KeysetPrimitives keys) {
        this.keys = keys;
    }

    /**
     * keys.primary is read on every call, so whichever entry is primary at that moment chooses
     * both the prefix and the key; associatedData is passed through unchanged.
     */
    @Override
    public final byte[] encrypt(final byte[] data, final byte[] associatedData) throws GeneralSecurityException {
        // The primary entry's identifier is prefixed to its ciphertext.
        return ByteArrays.concat(new byte[][]{((PrimitiveEntry) keys.primary).getIdentifier(),
                ((AeadPrimitive) (((PrimitiveEntry) keys.primary).primitive)).encrypt(data, associatedData)});
    }
}

package app.sdk;

import java.security.SecureRandom;

public final class SizedKeyGenParams
extends SecureRandomSource {
    public final ModularKeyPair parameters;

    /**
     * For example, a key size of 0 with public exponent 65537 gives a strength of 17.
     */
    public SizedKeyGenParams(SecureRandom secureRandom, ModularKeyPair keyPair) {
        // A key size of zero falls back to the bit length of the public exponent.
        super(keyPair.keySize == 0 ? keyPair.publicExponent.bitLength() : keyPair.keySize, secureRandom);
        this.parameters = keyPair;
    }
}

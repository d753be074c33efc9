package app.sdk;

import java.security.SecureRandom;

public final class StrengthKeyGenParams
extends SecureRandomSource {
    public final ModularParameters parameters;

    /**
     * For example, a key size of 0 with a 2048-bit modulus gives a strength of 2048.
     */
    public StrengthKeyGenParams(SecureRandom secureRandom, ModularParameters params) {
        // A key size of zero falls back to the bit length of the modulus.
        super(params.keySize == 0 ? params.modulus.bitLength() : params.keySize, secureRandom);
        this.parameters = params;
    }
}

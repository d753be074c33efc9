/*
 * Holds a modulus, a public exponent and a key size as cipher parameters, with value equality over
 * all three.
 */
package app.sdk;

import java.math.BigInteger;

public final class ModularKeyPair implements CipherParameters {
    public final BigInteger modulus;
    public final BigInteger publicExponent;
    public final int keySize;

    public ModularKeyPair(int keySize, BigInteger publicExponent, BigInteger modulus) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.keySize = keySize;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ModularKeyPair)) {
            return false;
        }
        ModularKeyPair modularKeyPair = (ModularKeyPair) object;
        return modularKeyPair.publicExponent.equals(this.publicExponent)
                && modularKeyPair.modulus.equals(this.modulus)
                && modularKeyPair.keySize == this.keySize;
    }

    @Override
    public final int hashCode() {
        // Equal pairs hash alike because every part used here is also compared in equals; for
        // example a modulus hash of 6, an exponent hash of 3 and a size of 2048 give (6 ^ 3) +
        // 2048 = 2053.
        return (this.modulus.hashCode() ^ this.publicExponent.hashCode()) + this.keySize;
    }
}

/*
 * Holds two BigIntegers, a prime and a generator, as an AlgorithmParameterSpec; the constructor
 * stores both as given without checking them.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public final class GroupParameterSpec
        implements AlgorithmParameterSpec {
    public final BigInteger prime;
    public final BigInteger generator;

    public GroupParameterSpec(BigInteger prime, BigInteger generator) {
        this.prime = prime;
        this.generator = generator;
    }
}

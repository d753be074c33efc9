/*
 * Value object for a prime, a generator and an order, where equality and hashing cover all three.
 */
package app.sdk;

import java.math.BigInteger;

public final class DomainParameters {
    public final BigInteger generator;
    public final BigInteger order;
    public final BigInteger prime;

    /**
     * Arguments arrive in the order prime, generator, order; the fields are named differently from
     * the parameters.
     */
    public DomainParameters(BigInteger primeP, BigInteger generatorG, BigInteger primeQ) {
        this.prime = primeP;
        this.generator = generatorG;
        this.order = primeQ;
    }

    @Override
    public final boolean equals(Object abstractParameters) {
        if (!(abstractParameters instanceof DomainParameters)) {
            return false;
        } else {
            DomainParameters parameters = (DomainParameters)abstractParameters;
            return this.order.equals(parameters.order) && this.prime.equals(parameters.prime) && this.generator.equals(parameters.generator);
        }
    }

    @Override
    public final int hashCode() {
        // The XOR keeps the hash consistent with equals, because equal objects have three equal
        // parts.
        return this.order.hashCode() ^ this.prime.hashCode() ^ this.generator.hashCode();
    }
}

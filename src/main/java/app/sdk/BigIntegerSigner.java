/*
 * Resettable component that exposes a value mapping and splits a BigInteger into parts.
 */
package app.sdk;

import java.math.BigInteger;

public interface BigIntegerSigner {
    void reset();

    ValueMapping mapping();

    BigInteger[] decompose(BigInteger value);

}

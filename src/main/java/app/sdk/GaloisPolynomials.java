/*
 * Holds the shared fields GF(2) and GF(3), built from their primes, and builds polynomials over
 * GF(2) from an exponent list after checking its shape.
 */
package app.sdk;

import java.math.BigInteger;

public abstract class GaloisPolynomials {
    public static final GaloisField gf2;
    public static final GaloisField gf3;

    static {
        gf2 = new GaloisField(BigInteger.valueOf(2L));
        gf3 = new GaloisField(BigInteger.valueOf(3L));
    }

    /**
     * Exponents must start at 0 and rise strictly, so {0, 1, 3} passes while {0, 3, 3} or {1, 2}
     * throws. An empty array throws ArrayIndexOutOfBoundsException.
     */
    public static GaloisPolynomial irreduciblePolynomial(int[] exponents) {
        if (exponents[0] != 0) {
            throw new IllegalArgumentException("Irreducible polynomials in GF(2) must have constant term");
        }
        for (int i = 1; i < exponents.length; i++) {
            if (exponents[i] <= exponents[i - 1]) {
                throw new IllegalArgumentException("Polynomial exponents must be monotonically increasing");
            }
        }
        return new GaloisPolynomial(gf2, new Polynomial(exponents));
    }
}

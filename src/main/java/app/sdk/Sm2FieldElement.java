/*
 * Element of a prime field held as eight 32-bit limbs, 256 bits in all. Each operation writes into
 * a newly allocated array and returns a new element; the receiver's limbs are only read.
 * Arithmetic goes to the FieldArithmetic and PhoneNumber helpers, working against
 * FieldArithmetic.PRIME_LIMBS, while P sets the field size, enters the hash and bounds the
 * BigInteger constructor.
 */
package app.sdk;

import java.math.BigInteger;

public final class Sm2FieldElement extends FieldElement.PrimeElement {

    public static final BigInteger P = new BigInteger(1, HexCodec.decode(""));
    /**
     * Eight 32-bit words making up the value; every method here allocates or reads exactly eight.
     */
    public final int[] limbs;

    public Sm2FieldElement() {
        this.limbs = new int[8];
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        int[] result = new int[8];
        FieldArithmetic.addMod(this.limbs, ((Sm2FieldElement) fieldElement).limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement addOne() {
        int[] result = new int[8];
        // An increment that carries out of the top limb or lands at or above the prime is
        // corrected with addPrimeInverse. The top-limb test is a cheap filter: value >>> 1 equals
        // Integer.MAX_VALUE only for a top limb of 0xFFFFFFFE or 0xFFFFFFFF, while e.g. 0x7FFFFFFF
        // >>> 1 = 0x3FFFFFFF skips the full comparison.
        if (PhoneNumber.increment(this.limbs, result, 8) != 0 || result[7] >>> 1 >= Integer.MAX_VALUE && PhoneNumber.isGreaterOrEqual(result, FieldArithmetic.PRIME_LIMBS)) {
            FieldArithmetic.addPrimeInverse(result);
        }
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        int[] result = new int[8];
        // The divisor's inverse goes into result first, then is multiplied by this element with
        // result as both input and output, giving this divided by the divisor.
        TypefaceCallbackBase.invert(FieldArithmetic.PRIME_LIMBS, ((Sm2FieldElement) fieldElement).limbs, result);
        FieldArithmetic.multiply(result, this.limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        int[] result = new int[8];
        FieldArithmetic.multiply(this.limbs, ((Sm2FieldElement) fieldElement).limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement negate() {
        int[] x = this.limbs;
        int[] result = new int[8];
        // For zero the result is prime minus prime, which stays zero instead of the unreduced
        // prime that prime minus x would give.
        if (FieldArithmetic.isZero(x) != 0) {
            int[] prime = FieldArithmetic.PRIME_LIMBS;
            PhoneNumber.subtract(prime, prime, result);
        } else {
            PhoneNumber.subtract(FieldArithmetic.PRIME_LIMBS, x, result);
        }
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement invert() {
        int[] result = new int[8];
        TypefaceCallbackBase.invert(FieldArithmetic.PRIME_LIMBS, this.limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement square() {
        int[] result = new int[8];
        FieldArithmetic.square(this.limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final FieldElement subtract(FieldElement fieldElement) {
        int[] result = new int[8];
        FieldArithmetic.subtract(this.limbs, ((Sm2FieldElement) fieldElement).limbs, result);
        return new Sm2FieldElement(result);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Sm2FieldElement)) {
            return false;
        }
        return PhoneNumber.limbsEqual(this.limbs, ((Sm2FieldElement) other).limbs);
    }

    @Override
    public final int getFieldSize() {
        return P.bitLength();
    }

    @Override
    public final int hashCode() {
        // Equal limbs give an equal arrayHash and P's hash is the same for every element, so the
        // hash agrees with equals.
        return P.hashCode() ^ ByteUtils.arrayHash(8, this.limbs);
    }

    @Override
    public final boolean isOne() {
        return PhoneNumber.isOne(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return PhoneNumber.isZero(this.limbs);
    }

    @Override
    public final boolean isOdd() {
        return PhoneNumber.lowestBit(this.limbs) == 1;
    }

    @Override
    public final BigInteger toBigInteger() {
        return PhoneNumber.toBigInteger(this.limbs);
    }

    @Override
    public final FieldElement sqrt() {
        int[] x = this.limbs;
        // Zero and one are their own square roots, so they skip the exponentiation.
        if (PhoneNumber.isOne(x) || PhoneNumber.isZero(x)) {
            return this;
        }
        // Raises x to a fixed power through a chain of squarings and multiplications. Reading
        // squareTimes(a, out, n) as n successive squarings, t1 is x^3 after the next two steps, t2
        // becomes x^15, t3 x^63, and t1 then x^4095, that is x^(2^12 - 1).
        int[] t1 = new int[8];
        FieldArithmetic.square(x, t1);
        FieldArithmetic.multiply(t1, x, t1);
        int[] t2 = new int[8];
        FieldArithmetic.squareTimes(t1, t2, 2);
        FieldArithmetic.multiply(t2, t1, t2);
        int[] t3 = new int[8];
        FieldArithmetic.squareTimes(t2, t3, 2);
        FieldArithmetic.multiply(t3, t1, t3);
        FieldArithmetic.squareTimes(t3, t1, 6);
        FieldArithmetic.multiply(t1, t3, t1);
        int[] t4 = new int[8];
        FieldArithmetic.squareTimes(t1, t4, 12);
        FieldArithmetic.multiply(t4, t1, t4);
        FieldArithmetic.squareTimes(t4, t1, 6);
        FieldArithmetic.multiply(t1, t3, t1);
        FieldArithmetic.square(t1, t3);
        FieldArithmetic.multiply(t3, x, t3);
        FieldArithmetic.squareTimes(t3, t4, 31);
        FieldArithmetic.multiply(t4, t3, t1);
        FieldArithmetic.squareTimes(t4, t4, 32);
        FieldArithmetic.multiply(t4, t1, t4);
        FieldArithmetic.squareTimes(t4, t4, 62);
        FieldArithmetic.multiply(t4, t1, t4);
        FieldArithmetic.squareTimes(t4, t4, 4);
        FieldArithmetic.multiply(t4, t2, t4);
        FieldArithmetic.squareTimes(t4, t4, 32);
        FieldArithmetic.multiply(t4, x, t4);
        FieldArithmetic.squareTimes(t4, t4, 62);
        FieldArithmetic.square(t4, t2);
        // The candidate root is only valid if its square gives back the input.
        if (PhoneNumber.limbsEqual(x, t2)) {
            return new Sm2FieldElement(t4);
        }
        // A null result means x has no square root in the field, so callers must handle it.
        return null;
    }

    public Sm2FieldElement(BigInteger bigInteger) {
        // Only 0 <= value < P is accepted; null, negative or too-large input throws
        // IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(P) >= 0) {
            throw new IllegalArgumentException("x value invalid for SM2P256V1FieldElement");
        }
        int[] value = PhoneNumber.fromBigInteger(bigInteger);
        // Same top-limb filter as in addOne; a value at or above the prime limbs has them
        // subtracted once.
        if (value[7] >>> 1 >= Integer.MAX_VALUE && PhoneNumber.isGreaterOrEqual(value, FieldArithmetic.PRIME_LIMBS)) {
            PhoneNumber.subtractFrom(FieldArithmetic.PRIME_LIMBS, value);
        }
        this.limbs = value;
    }

    public Sm2FieldElement(int[] limbs) {
        // Stores the given array as is, without copying or reducing, so it must already hold eight
        // limbs in range.
        this.limbs = limbs;
    }
}

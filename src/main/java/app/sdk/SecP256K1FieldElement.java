/*
 * Element of the prime field with modulus FIELD_PRIME, stored as eight 32-bit words. Every
 * arithmetic method writes into a fresh int[8] and wraps it in a new element, leaving both
 * operands untouched. Addition reduces through reduceOverflow when the word sum carries out or
 * lands at or above the prime. Subtraction, multiplication and squaring are delegated to
 * ResultFetcher helpers. Division multiplies by a modular inverse, and sqrt runs a fixed chain of
 * squarings and multiplications, then checks the candidate.
 */
package app.sdk;

import java.math.BigInteger;

public final class SecP256K1FieldElement
    extends ServiceHolder.PrimeField {
    public static final BigInteger FIELD_PRIME;


    public final int[] digits;

    static {
        byte[] hex = HexUtils.decode("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFC2F");
        FIELD_PRIME = new BigInteger(1, hex);
    }

    public SecP256K1FieldElement(BigInteger x) {
        // Accepts only 0 up to FIELD_PRIME minus 1; null, negative and larger values are rejected
        // rather than reduced.
        if (x == null || x.signum() < 0 || x.compareTo(FIELD_PRIME) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP256K1FieldElement");
        }


        int[] digits = PermissionHelper.fromBigInteger(x);

        // The full word comparison with the prime runs only when the top word is all ones; if the
        // digits are at or above the prime, they are reduced in place.
        if (digits[7] == -1 && PermissionHelper.isGreaterOrEqual(digits, ResultFetcher.PRIME_DIGITS)) {
            PermissionHelper.subtractInPlace(ResultFetcher.PRIME_DIGITS, digits);
        }

        this.digits = digits;
    }

    public SecP256K1FieldElement() {
        this.digits = new int[8];
    }

    /**
     * The array is stored without copying, so the caller must not change it after handing it over.
     */
    public SecP256K1FieldElement(int[] digits) {
        this.digits = digits;
    }

    @Override
    public final int getFieldSize() {
        return FIELD_PRIME.bitLength();
    }

    @Override
    public final ServiceHolder add(ServiceHolder other) {
        int[] z = new int[8];
        int[] y = ((SecP256K1FieldElement) other).digits;
        // A nonzero return from add is a carry out of the top word; either that or a sum at or
        // above the prime triggers one reduction.
        if (PermissionHelper.add(this.digits, y, z) != 0 || (z[7] == -1 && PermissionHelper.isGreaterOrEqual(z, ResultFetcher.PRIME_DIGITS))) {
            PermissionHelper.reduceOverflow(8, 977, z);
        }
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder addOne() {
        int[] z = new int[8];
        if (PermissionHelper.incrementInPlace(this.digits, z, 8) != 0 || (z[7] == -1 && PermissionHelper.isGreaterOrEqual(z, ResultFetcher.PRIME_DIGITS))) {
            PermissionHelper.reduceOverflow(8, 977, z);
        }
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder subtract(ServiceHolder b) {
        int[] z = new int[8];
        int[] y = ((SecP256K1FieldElement) b).digits;
        ResultFetcher.subtractMod(this.digits, y, z);
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder multiply(ServiceHolder b) {
        int[] z = new int[8];
        int[] y = ((SecP256K1FieldElement) b).digits;
        ResultFetcher.combineMod(this.digits, y, z);
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder divide(ServiceHolder b) {
        int[] z = new int[8];
        int[] y = ((SecP256K1FieldElement) b).digits;
        // z first holds the inverse of b and is then overwritten in place by z times this, so a/b
        // is computed as b^-1 times a.
        TypefaceCallbackBase.modInverse(ResultFetcher.PRIME_DIGITS, y, z);

        ResultFetcher.combineMod(z, this.digits, z);
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder negate() {
        int[] z = new int[8];
        int[] x = this.digits;
        int zero = ResultFetcher.isZeroFlag(x);
        int[] prime = ResultFetcher.PRIME_DIGITS;
        // Zero is special-cased so that its negation is prime minus prime, which is 0, not the
        // prime itself; any other x gives prime minus x.
        if (zero != 0) {
            PermissionHelper.subtract(prime, prime, z);
        } else {
            PermissionHelper.subtract(prime, x, z);
        }
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final ServiceHolder square() {
        int[] z = new int[8];
        ResultFetcher.squareMod(this.digits, z);
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final boolean isZero() {
        return PermissionHelper.isZero(this.digits);
    }

    @Override
    public final boolean isOne() {
        return PermissionHelper.isOne(this.digits);
    }

    @Override
    public final boolean isOdd() {
        return PermissionHelper.getLowBitValue(this.digits) == 1;
    }


    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        if (!(other instanceof SecP256K1FieldElement)) {
            return false;
        }

        SecP256K1FieldElement o = (SecP256K1FieldElement) other;
        return PermissionHelper.isEqual(this.digits, o.digits);
    }


    @Override
    public final int hashCode() {
        // Built from the same eight words that equals compares, so equal elements hash alike.
        return FIELD_PRIME.hashCode() ^ ByteUtils.hash(8, this.digits);
    }


    @Override
    public final ServiceHolder sqrt() {
        int[] x = this.digits;
        // 0 and 1 are their own square roots and are returned as they are.
        if (!PermissionHelper.isOne(x) && !PermissionHelper.isZero(x)) {
            // x1 aliases this element's words; the chain only reads it and writes into the scratch
            // arrays.
            int[] x1 = x;
            int[] x2 = new int[8];
            ResultFetcher.squareMod(x1, x2);
            // Squaring and then multiplying by x leaves x^3 in x2, and the next pair leaves x^7 in
            // t1.
            ResultFetcher.combineMod(x2, x1, x2);
            int[] t1 = new int[8];
            ResultFetcher.squareMod(x2, t1);
            ResultFetcher.combineMod(t1, x1, t1);
            int[] t2 = new int[8];
            ResultFetcher.squareRepeated(t1, t2, 3);

            // Each step squares k times, which multiplies the exponent by 2^k, and then multiplies
            // by an earlier power: x^7 becomes x^56 and then x^63, and the next pair gives x^511.
            ResultFetcher.combineMod(t2, t1, t2);
            ResultFetcher.squareRepeated(t2, t2, 3);

            ResultFetcher.combineMod(t2, t1, t2);
            ResultFetcher.squareRepeated(t2, t2, 2);

            // Two squarings and a multiply by x^3 give x^2047, that is 2^11-1; the steps below
            // keep exponents of the form 2^k-1, reaching 2^22-1, 2^44-1, 2^88-1 and 2^176-1.
            ResultFetcher.combineMod(t2, x2, t2);
            int[] t3 = new int[8];
            ResultFetcher.squareRepeated(t2, t3, 11);

            ResultFetcher.combineMod(t3, t2, t3);
            ResultFetcher.squareRepeated(t3, t2, 22);

            ResultFetcher.combineMod(t2, t3, t2);
            int[] t4 = new int[8];
            ResultFetcher.squareRepeated(t2, t4, 44);

            ResultFetcher.combineMod(t4, t2, t4);
            int[] t5 = new int[8];
            ResultFetcher.squareRepeated(t4, t5, 88);

            ResultFetcher.combineMod(t5, t4, t5);
            ResultFetcher.squareRepeated(t5, t4, 44);

            // t4 is reused: x^(2^176-1) squared 44 times and multiplied by x^(2^44-1) gives
            // x^(2^220-1).
            ResultFetcher.combineMod(t4, t2, t4);
            ResultFetcher.squareRepeated(t4, t2, 3);

            ResultFetcher.combineMod(t2, t1, t2);
            ResultFetcher.squareRepeated(t2, t2, 23);

            ResultFetcher.combineMod(t2, t3, t2);
            ResultFetcher.squareRepeated(t2, t2, 6);

            ResultFetcher.combineMod(t2, x2, t2);
            // After this, the x^3 in x2 is no longer needed, so x2 is reused below for the
            // candidate's square.
            ResultFetcher.squareRepeated(t2, t2, 2);

            // The candidate is a root only if its square gives back the input
            ResultFetcher.squareMod(t2, x2);
            return PermissionHelper.isEqual(x1, x2) ? new SecP256K1FieldElement(t2) : null;
        }
        return this;
    }

    @Override
    public final ServiceHolder inverse() {
        int[] z = new int[8];

        int[] x = this.digits;
        TypefaceCallbackBase.modInverse(ResultFetcher.PRIME_DIGITS, x, z);
        return new SecP256K1FieldElement(z);
    }

    @Override
    public final BigInteger toBigInteger() {
        return PermissionHelper.toBigInteger(this.digits);
    }
}

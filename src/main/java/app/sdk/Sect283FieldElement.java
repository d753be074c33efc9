/*
 * Element of the binary field with 283-bit elements, stored as five 64-bit limbs with bit 0 in
 * limbs[0]. Addition is XOR and negation is the identity. Multiplication, squaring and reduction
 * are done by Nat283, and the compound operations reduce their wide products only once. Each
 * operation allocates a new limb array and wraps it, except negate and squareN with a count below
 * 1, which return this.
 */
package app.sdk;

import java.math.BigInteger;

public final class Sect283FieldElement extends FieldElement.Base {
    public final long[] limbs;

    public Sect283FieldElement(BigInteger bigInteger) {
        // Rejects null, negative values and anything wider than 283 bits with
        // IllegalArgumentException.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.bitLength() > 283) {
            throw new IllegalArgumentException("x value invalid for SecT283FieldElement");
        }
        this.limbs = PhoneNumber.fromBigInteger(283, bigInteger);
    }

    @Override
    public final FieldElement add(FieldElement fieldElement) {
        // Adding limb by limb with XOR works because addition in characteristic 2 has no carries;
        // x plus x gives zero.
        long[] jArr = new long[5];
        long[] jArr2 = ((Sect283FieldElement) fieldElement).limbs;
        long[] jArr3 = this.limbs;
        jArr[0] = jArr3[0] ^ jArr2[0];
        jArr[1] = jArr3[1] ^ jArr2[1];
        jArr[2] = jArr3[2] ^ jArr2[2];
        jArr[3] = jArr3[3] ^ jArr2[3];
        jArr[4] = jArr3[4] ^ jArr2[4];
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final FieldElement addOne() {
        long[] jArr = new long[5];
        long[] jArr2 = this.limbs;
        // Adding one flips only bit 0 of the lowest limb.
        jArr[0] = 1 ^ jArr2[0];
        jArr[1] = jArr2[1];
        jArr[2] = jArr2[2];
        jArr[3] = jArr2[3];
        jArr[4] = jArr2[4];
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final FieldElement divide(FieldElement fieldElement) {
        // A zero divisor makes invert throw IllegalStateException.
        return multiply(fieldElement.invert());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Sect283FieldElement)) {
            return false;
        }
        long[] jArr = ((Sect283FieldElement) obj).limbs;
        long[] jArr2 = this.limbs;
        // Compares limbs from the most to the least significant.
        for (int i = 4; i >= 0; i--) {
            if (jArr2[i] != jArr[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int getFieldSize() {
        return 283;
    }

    @Override
    public final FieldElement invert() {
        long[] jArr = new long[5];
        long[] jArr2 = this.limbs;
        // The loop only tests whether any limb is nonzero. Zero has no inverse and falls through
        // to the IllegalStateException.
        for (int i = 0; i < 5; i++) {
            if (jArr2[i] != 0) {
                long[] jArr3 = new long[5];
                long[] jArr4 = new long[5];
                // Raises the element to 2^283 - 2, which is its inverse, through an addition
                // chain. Each squareN k plus multiply grows the run of one bits in the exponent:
                // 2, 4, 8, 16, then 17 (square, multiply by x), 34, 35, 70, 140, 141 and 282. The
                // final square appends a zero bit, giving 2^283 - 2.
                Nat283.square(jArr2, jArr3);
                Nat283.multiply(jArr3, jArr2, jArr3);
                Nat283.squareN(jArr3, 2, jArr4);
                Nat283.multiply(jArr4, jArr3, jArr4);
                Nat283.squareN(jArr4, 4, jArr3);
                Nat283.multiply(jArr3, jArr4, jArr3);
                Nat283.squareN(jArr3, 8, jArr4);
                Nat283.multiply(jArr4, jArr3, jArr4);
                Nat283.square(jArr4, jArr4);
                Nat283.multiply(jArr4, jArr2, jArr4);
                Nat283.squareN(jArr4, 17, jArr3);
                Nat283.multiply(jArr3, jArr4, jArr3);
                Nat283.square(jArr3, jArr3);
                Nat283.multiply(jArr3, jArr2, jArr3);
                Nat283.squareN(jArr3, 35, jArr4);
                Nat283.multiply(jArr4, jArr3, jArr4);
                Nat283.squareN(jArr4, 70, jArr3);
                Nat283.multiply(jArr3, jArr4, jArr3);
                Nat283.square(jArr3, jArr3);
                Nat283.multiply(jArr3, jArr2, jArr3);
                Nat283.squareN(jArr3, 141, jArr4);
                Nat283.multiply(jArr4, jArr3, jArr4);
                Nat283.square(jArr4, jArr);
                return new Sect283FieldElement(jArr);
            }
        }
        throw new IllegalStateException();
    }

    @Override
    public final boolean isOne() {
        // True only for limbs 1, 0, 0, 0, 0.
        long[] jArr = this.limbs;
        if (jArr[0] != 1) {
            return false;
        }
        for (int i = 1; i < 5; i++) {
            if (jArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal limbs give equal hashes, which keeps hashCode consistent with equals.
        return ArrayHashing.hash(5, this.limbs) ^ 0x2b33ab;
    }

    @Override
    public final boolean isZero() {
        long[] jArr = this.limbs;
        for (int i = 0; i < 5; i++) {
            if (jArr[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final FieldElement multiply(FieldElement fieldElement) {
        long[] jArr = new long[5];
        Nat283.multiply(this.limbs, ((Sect283FieldElement) fieldElement).limbs, jArr);
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final FieldElement multiplyPlusProduct(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        // Delegates unchanged.
        return multiplyPlusProductImpl(fieldElement, fieldElement2, fieldElement3);
    }

    @Override
    public final FieldElement multiplyPlusProductImpl(FieldElement fieldElement, FieldElement fieldElement2, FieldElement fieldElement3) {
        // Computes this times a plus b times c. Both wide products are XORed into one accumulator
        // and reduced once, instead of reducing twice.
        long[] jArr = ((Sect283FieldElement) fieldElement).limbs;
        long[] jArr2 = ((Sect283FieldElement) fieldElement2).limbs;
        long[] jArr3 = ((Sect283FieldElement) fieldElement3).limbs;
        long[] jArr4 = new long[9];
        long[] jArr5 = new long[10];
        Nat283.multiplyWide(this.limbs, jArr, jArr5);
        Nat283.addExt(jArr4, jArr5, jArr4);
        long[] jArr6 = new long[10];
        Nat283.multiplyWide(jArr2, jArr3, jArr6);
        Nat283.addExt(jArr4, jArr6, jArr4);
        long[] jArr7 = new long[5];
        Nat283.reduce(jArr4, jArr7);
        return new Sect283FieldElement(jArr7);
    }

    @Override
    public final FieldElement negate() {
        // In characteristic 2 every element is its own negative.
        return this;
    }

    @Override
    public final FieldElement sqrt() {
        long[] jArr = new long[5];
        long[] jArr2 = new long[5];
        long[] jArr3 = this.limbs;
        // Each limb goes through BundleBuilder.interleave. The low 32-bit halves are packed into a
        // part XORed straight into the result, and the high halves into a short value multiplied
        // by Nat283.SQRT_CONSTANT.
        long interleave = BundleBuilder.interleave(jArr3[0]);
        long interleave2 = BundleBuilder.interleave(jArr3[1]);
        jArr2[0] = ((-4294967296L) & interleave2) | (interleave >>> 32);
        long interleave3 = BundleBuilder.interleave(jArr3[2]);
        long interleave4 = BundleBuilder.interleave(jArr3[3]);
        jArr2[1] = ((-4294967296L) & interleave4) | (interleave3 >>> 32);
        long interleave5 = BundleBuilder.interleave(jArr3[4]);
        jArr2[2] = interleave5 >>> 32;
        Nat283.multiply(jArr2, Nat283.SQRT_CONSTANT, jArr);
        jArr[0] = jArr[0] ^ ((4294967295L & interleave) | (interleave2 << 32));
        jArr[1] = jArr[1] ^ ((4294967295L & interleave3) | (interleave4 << 32));
        jArr[2] = jArr[2] ^ (interleave5 & 4294967295L);
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final FieldElement square() {
        long[] jArr = new long[5];
        Nat283.square(this.limbs, jArr);
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final FieldElement squarePlusProduct(FieldElement fieldElement, FieldElement fieldElement2) {
        // Computes this squared plus a times b, with a single reduction of the summed wide values.
        long[] jArr = ((Sect283FieldElement) fieldElement).limbs;
        long[] jArr2 = ((Sect283FieldElement) fieldElement2).limbs;
        long[] jArr3 = new long[9];
        long[] jArr4 = new long[9];
        Nat283.squareWide(this.limbs, jArr4);
        Nat283.addExt(jArr3, jArr4, jArr3);
        long[] jArr5 = new long[10];
        Nat283.multiplyWide(jArr, jArr2, jArr5);
        Nat283.addExt(jArr3, jArr5, jArr3);
        long[] jArr6 = new long[5];
        Nat283.reduce(jArr3, jArr6);
        return new Sect283FieldElement(jArr6);
    }

    @Override
    public final FieldElement squareN(int i) {
        // A count of zero or less returns the element unchanged; for example, squareN(0) is the
        // element itself.
        if (i < 1) {
            return this;
        }
        long[] jArr = new long[5];
        Nat283.squareN(this.limbs, i, jArr);
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final boolean testBitZero() {
        return (this.limbs[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        // 40 bytes hold all five limbs big-endian. Limb i lands at byte offset (4 - i) * 8, so
        // limbs[4] is most significant. Zero limbs are skipped because the array starts zeroed,
        // and signum 1 keeps the result non-negative.
        byte[] bArr = new byte[40];
        for (int i = 0; i < 5; i++) {
            long j = this.limbs[i];
            if (j != 0) {
                TypefaceCallbackBase.writeLong(bArr, j, (4 - i) << 3);
            }
        }
        return new BigInteger(1, bArr);
    }

    /**
     * The zero element.
     */
    public Sect283FieldElement() {
        this.limbs = new long[5];
    }

    /**
     * Wraps the given array without copying, so the caller must not modify it afterwards.
     */
    public Sect283FieldElement(long[] jArr) {
        this.limbs = jArr;
    }

    @Override
    public final FieldElement halfTrace() {
        long[] jArr = new long[5];
        long[] jArr2 = new long[9];
        long[] jArr3 = this.limbs;
        jArr[0] = jArr3[0];
        jArr[1] = jArr3[1];
        jArr[2] = jArr3[2];
        jArr[3] = jArr3[3];
        jArr[4] = jArr3[4];
        // With i = 1, 3, ..., 281 the loop runs 141 times. Each pass squares twice and adds the
        // original, so the result is the sum of x^(4^k) for k from 0 to 141.
        for (int i = 1; i < 283; i += 2) {
            Nat283.squareWide(jArr, jArr2);
            Nat283.reduce(jArr2, jArr);
            Nat283.squareWide(jArr, jArr2);
            Nat283.reduce(jArr2, jArr);
            jArr[0] = jArr[0] ^ jArr3[0];
            jArr[1] = jArr[1] ^ jArr3[1];
            jArr[2] = jArr[2] ^ jArr3[2];
            jArr[3] = jArr[3] ^ jArr3[3];
            jArr[4] = jArr[4] ^ jArr3[4];
        }
        return new Sect283FieldElement(jArr);
    }

    @Override
    public final boolean supportsFastSqrt() {
        return true;
    }

    @Override
    public final int getTrace() {
        long[] jArr = this.limbs;
        // The trace is bit 0 XOR bit 271 (bit 15 of limbs[4], since 4 * 64 + 15 = 271), masked to
        // 0 or 1.
        return ((int) (jArr[0] ^ (jArr[4] >>> 15))) & 1;
    }
}

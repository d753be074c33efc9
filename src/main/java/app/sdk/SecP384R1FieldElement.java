/*
 * Element of the P-384 prime field, held as twelve 32-bit int limbs (384 bits). Arithmetic
 * delegates to ql9 and xgc routines. Each operation allocates a fresh limb array and returns a new
 * element, so the methods here never change an existing element's limbs. The constructors and a(),
 * b() reduce against ql9.a whenever a carry or top-limb check calls for it.
 */
package app.sdk;

import java.math.BigInteger;

public final class SecP384R1FieldElement extends i73.b {
    public static final BigInteger P384_PRIME = new BigInteger(1,
            ai4.c("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFEFFFFFFFF0000000000000000FFFFFFFF"));
    public final int[] limbs;

    public SecP384R1FieldElement() {
        // An element made by this constructor has all-zero limbs.
        this.limbs = new int[12];
    }

    @Override
    public final i73 a(i73 other) {
        int[] result = new int[12];
        // Reduction with ql9.b runs when the limb addition reports a carry, or when the top limb
        // is all ones and xgc.Q0 holds against ql9.a. Otherwise the raw sum is kept as is.
        if (xgc.N(12, this.limbs, ((SecP384R1FieldElement) other).limbs, result) != 0 || (result[11] == -1 && xgc.Q0(result, ql9.a, 12))) {
            ql9.b(result);
        }
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final i73 b() {
        int[] result = new int[12];
        // Same reduction rule as in a(), applied to the output of xgc.U0.
        if (xgc.U0(this.limbs, result, 12) != 0 || (result[11] == -1 && xgc.Q0(result, ql9.a, 12))) {
            ql9.b(result);
        }
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final i73 d(i73 other) {
        int[] result = new int[12];
        // other's limbs are first passed with ql9.a through le0.l0, and that result is combined
        // with this element by the same ql9.d routine that j uses on two elements directly.
        le0.l0(ql9.a, ((SecP384R1FieldElement) other).limbs, result);
        ql9.d(result, this.limbs, result);
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP384R1FieldElement)) {
            return false;
        }
        SecP384R1FieldElement secP384R1FieldElement = (SecP384R1FieldElement) obj;
        // Equality compares all twelve limbs. hashCode below mixes the modulus's hash with a hash
        // of the limbs, so equal elements hash alike.
        return xgc.B0(this.limbs, secP384R1FieldElement.limbs, 12);
    }

    @Override
    public final int f() {
        // Reports the bit length of the modulus, not of this element's value.
        return P384_PRIME.bitLength();
    }

    @Override
    public final i73 g() {
        int[] result = new int[12];
        le0.l0(ql9.a, this.limbs, result);
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final boolean h() {
        return xgc.Y0(this.limbs, 12);
    }

    @Override
    public final int hashCode() {
        return P384_PRIME.hashCode() ^ kw.n(12, this.limbs);
    }

    @Override
    public final boolean i() {
        return xgc.e1(this.limbs, 12);
    }

    @Override
    public final i73 j(i73 other) {
        int[] result = new int[12];
        ql9.d(this.limbs, ((SecP384R1FieldElement) other).limbs, result);
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final i73 m() {
        int[] result = new int[12];
        int[] x = this.limbs;
        // xgc.D1 always takes ql9.a as its first operand; the branch picks ql9.a as the second
        // operand when ql9.c(x) is nonzero, and x otherwise.
        if (ql9.c(x) != 0) {
            xgc.D1(12, ql9.a, ql9.a, result);
        } else {
            xgc.D1(12, ql9.a, x, result);
        }
        return new SecP384R1FieldElement(result);
    }

    // Square root by a fixed exponentiation chain; null when the element has no root.
    @Override
    public final i73 n() {
        int[] x = this.limbs;
        // Elements for which xgc.e1 or xgc.Y0 holds are returned unchanged without running the
        // chain.
        if (xgc.e1(x, 12) || xgc.Y0(x, 12)) {
            return this;
        }
        // Four scratch arrays are reused throughout the chain. The ql9.h step counts 2, 5, 5, 15,
        // 2, 28, 60, 120, 15, 33, 64 and 30, together with the order of the ql9.d and ql9.g steps,
        // fix the exponent, so changing any one changes the result.
        int[] t1 = new int[12];
        int[] t2 = new int[12];
        int[] t3 = new int[12];
        int[] t4 = new int[12];
        ql9.g(x, t1);
        ql9.d(t1, x, t1);
        ql9.h(t1, t2, 2);
        ql9.d(t2, t1, t2);
        ql9.g(t2, t2);
        ql9.d(t2, x, t2);
        ql9.h(t2, t3, 5);
        ql9.d(t3, t2, t3);
        ql9.h(t3, t4, 5);
        ql9.d(t4, t2, t4);
        ql9.h(t4, t2, 15);
        ql9.d(t2, t4, t2);
        ql9.h(t2, t3, 2);
        ql9.d(t1, t3, t1);
        ql9.h(t3, t3, 28);
        ql9.d(t2, t3, t2);
        ql9.h(t2, t3, 60);
        ql9.d(t3, t2, t3);
        ql9.h(t3, t2, 120);
        ql9.d(t2, t3, t2);
        ql9.h(t2, t2, 15);
        ql9.d(t2, t4, t2);
        ql9.h(t2, t2, 33);
        ql9.d(t2, t1, t2);
        ql9.h(t2, t2, 64);
        ql9.d(t2, x, t2);
        ql9.h(t2, t1, 30);
        ql9.g(t1, t2);
        // The candidate in t1 is checked by applying ql9.g to it into t2 and comparing with x; a
        // mismatch means x has no root, so null is returned.
        if (xgc.B0(x, t2, 12)) {
            return new SecP384R1FieldElement(t1);
        }
        return null;
    }

    @Override
    public final i73 o() {
        int[] result = new int[12];
        ql9.g(this.limbs, result);
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final i73 r(i73 other) {
        int[] result = new int[12];
        ql9.i(this.limbs, ((SecP384R1FieldElement) other).limbs, result);
        return new SecP384R1FieldElement(result);
    }

    @Override
    public final boolean s() {
        return xgc.M0(this.limbs) == 1;
    }

    @Override
    public final BigInteger t() {
        // Converts the twelve limbs back to a BigInteger through xgc.O1.
        return xgc.O1(this.limbs, 12);
    }

    public SecP384R1FieldElement(BigInteger bigInteger) {
        // Only values with 0 <= x < P384_PRIME are accepted; null, negative values and values at
        // or above the modulus throw IllegalArgumentException. For example, BigInteger.ZERO is
        // accepted and P384_PRIME itself is rejected.
        if (bigInteger == null || bigInteger.signum() < 0 || bigInteger.compareTo(P384_PRIME) >= 0) {
            throw new IllegalArgumentException("x value invalid for SecP384R1FieldElement");
        }
        int[] values = xgc.F0(384, bigInteger);
        // After conversion to 384-bit limbs, the same top-limb test as in a() decides whether
        // xgc.L1 adjusts the limbs using ql9.a.
        if (values[11] == -1 && xgc.Q0(values, ql9.a, 12)) {
            xgc.L1(ql9.a, values, 12);
        }
        this.limbs = values;
    }

    public SecP384R1FieldElement(int[] limbs) {
        // Keeps the given array without copying it. Every call inside this class passes a freshly
        // allocated array, so no two elements created here share limbs.
        this.limbs = limbs;
    }
}

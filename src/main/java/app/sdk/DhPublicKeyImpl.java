/*
 * Holds a Diffie-Hellman public value y and checks it against the group parameters when built,
 * rejecting values outside 2..p-2 and, when a subgroup order q is given, values outside that
 * subgroup. For p of the form 2q+1, membership is decided by a binary Jacobi-symbol computation on
 * word arrays instead of a modular exponentiation. Equality and hashing combine y with the
 * parameter state handled by the superclass.
 */
package app.sdk;

import java.math.BigInteger;

public final class DhPublicKeyImpl extends DhKey {
    public static final BigInteger ONE = BigInteger.valueOf(1L);
    public static final BigInteger TWO = BigInteger.valueOf(2L);
    public final BigInteger y;

    public DhPublicKeyImpl(BigInteger y, DhParameters params) {
        super(false, params);
        if (y == null) {
            throw new NullPointerException("y value cannot be null");
        }
        BigInteger p = params.p;
        // 0, 1 and p-1 fall in subgroups of order at most 2, so they are excluded; with p = 23, y
        // must lie in 2..21.
        if (y.compareTo(TWO) < 0 || y.compareTo(p.subtract(TWO)) > 0) {
            throw new IllegalArgumentException("invalid DH public key");
        }
        BigInteger q = params.q;
        if (q != null) {
            // Recognises p = 2q+1: p odd, one bit longer than q, and p shifted right by one equal
            // to q; for p = 23, q = 11 all three hold.
            if (!p.testBit(0) || p.bitLength() - 1 != q.bitLength() || !p.shiftRight(1).equals(q)) {
                // General case: y lies in the order-q subgroup exactly when y^q mod p is 1.
                if (!ONE.equals(y.modPow(q, p))) {
                    throw new IllegalArgumentException("Y value does not appear to be in correct group");
                }
            } else if (!isQuadraticResidue(y, p)) {
                throw new IllegalArgumentException("Y value does not appear to be in correct group");
            }
        }
        this.y = y;
    }

    // For a safe prime p, checks that x is a quadratic residue by computing the Jacobi symbol
    private static boolean isQuadraticResidue(BigInteger x, BigInteger p) {
        // The arrays keep word 0 as least significant, as the downward shifts and top-down compare
        // show.
        int bitLength = p.bitLength();
        int[] r = PhoneNumber.fromBigInteger(bitLength, x);
        int[] p2 = PhoneNumber.fromBigInteger(bitLength, p);
        int len = p2.length;
        int count1s = 0;
        while (true) {
            int r0 = r[0];
            if (r0 == 0) {
                // shift r down by one whole word
                int carry = 0;
                int j = len;
                while (--j >= 0) {
                    int word = r[j];
                    r[j] = carry;
                    carry = word;
                }
                continue;
            }
            int numZeros = Integer.numberOfTrailingZeros(r0);
            if (numZeros > 0) {
                // shift r down by numZeros bits
                int carry = 0;
                int j = len;
                while (--j >= 0) {
                    int word = r[j];
                    // Each word keeps its high bits and takes the low numZeros bits of the word
                    // above; a shift count of -numZeros acts as 32 - numZeros.
                    r[j] = carry << -numZeros | word >>> numZeros;
                    carry = word;
                }
                int p2_0 = p2[0];
                // Bit 1 of count1s is the running sign: an odd number of removed twos flips it
                // when p2 ≡ 3 or 5 mod 8.
                count1s ^= numZeros << 1 & (p2_0 ^ p2_0 >>> 1);
            }
            // unsigned comparison of r with p2
            int cmp = -1;
            int i = len - 1;
            while (true) {
                if (i < 0) {
                    cmp = 0;
                    break;
                }
                // Flipping the sign bit makes signed comparison order the words as unsigned.
                int ri = r[i] ^ Integer.MIN_VALUE;
                int p2i = Integer.MIN_VALUE ^ p2[i];
                if (ri < p2i) {
                    break;
                }
                if (ri > p2i) {
                    cmp = 1;
                    break;
                }
                i--;
            }
            if (cmp == 0) {
                // When r equals p2 the symbol is nonzero only if that value is 1, and then +1
                // exactly when the sign bit is clear.
                return PhoneNumber.isOne(p2, len) && 1 == 1 - (count1s & 2);
            }
            if (cmp < 0) {
                // Reciprocity: swapping flips the sign when both values are 3 mod 4, read from bit
                // 1 of their low words ANDed.
                count1s ^= r[0] & p2[0];
                int[] temp = r;
                r = p2;
                p2 = temp;
            }
            while (true) {
                int top = len - 1;
                if (r[top] != 0) {
                    break;
                }
                len = top;
            }
            // r is now the larger odd value, so the difference is positive and even, ready for the
            // next shift.
            PhoneNumber.subtractInPlace(len, r, p2, r);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof DhPublicKeyImpl)) {
            return false;
        }
        return ((DhPublicKeyImpl) o).y.equals(y) && super.equals(o);
    }

    @Override
    public final int hashCode() {
        return y.hashCode() ^ super.hashCode();
    }
}

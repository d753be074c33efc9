/*
 * Element of the field modulo prime, stored as four 32-bit int limbs, least significant first.
 * Each operation casts its operand to this class, computes into a fresh four-limb array through
 * SecP128R1Math, PhoneNumber or TypefaceCallbackBase helpers, and wraps the result in a new
 * element. A FieldElement of another class therefore fails with ClassCastException.
 */
package app.sdk;

import java.math.BigInteger;

public final class SecP128R1FieldElement extends FieldElement.AbstractPrime {
    /**
     * Bounds the BigInteger constructor's range check and feeds getFieldSize and hashCode.
     */
    public static final BigInteger prime = new BigInteger(1, HexCodec.decode("FFFFFFFDFFFFFFFFFFFFFFFFFFFFFFFF"));
    public final int[] limbs;

    /**
     * Accepts only 0 <= value < prime. A null, negative or too-large value throws
     * IllegalArgumentException with the message below.
     */
    public SecP128R1FieldElement(BigInteger value) {
        if (value != null) {
            BigInteger modulus = prime;
            if (value.signum() >= 0 && value.compareTo(modulus) < 0) {
                if (value.signum() < 0 || value.bitLength() > 128) {
                    throw new IllegalArgumentException();
                }
                int[] words = new int[4];
                // Splits the value low word first. For example, 2^32 + 5 becomes {5, 1, 0, 0},
                // with intValue taking the low 32 bits before each shift.
                for (int i = 0; i < 4; i++) {
                    words[i] = value.intValue();
                    value = value.shiftRight(32);
                }
                // Subtract the prime once when the words are not below it
                if (words[3] >>> 1 >= 2147483646) {
                    // Reached only when the top word passes the shift test. That cheap filter lets
                    // the full four-word comparison run only for values whose top word is high.
                    int[] primeWords = SecP128R1Math.ORDER_LIMIT;
                    if (PhoneNumber.gte(words, primeWords)) {
                        // Borrow chain: diff >> 32 is an arithmetic shift giving -1 when the lower
                        // word borrowed and 0 otherwise, added into the next word. For example, 0
                        // - 1 stores 0xFFFFFFFF and carries -1.
                        long diff = (words[0] & 0xffffffffL) - (primeWords[0] & 0xffffffffL);
                        words[0] = (int) diff;
                        long diff1 = (words[1] & 0xffffffffL) - (primeWords[1] & 0xffffffffL) + (diff >> 32);
                        words[1] = (int) diff1;
                        long diff2 = (words[2] & 0xffffffffL) - (primeWords[2] & 0xffffffffL) + (diff1 >> 32);
                        words[2] = (int) diff2;
                        words[3] = (int) ((words[3] & 0xffffffffL) - (primeWords[3] & 0xffffffffL) + (diff2 >> 32));
                    }
                }
                this.limbs = words;
                return;
            }
        }
        throw new IllegalArgumentException("x value invalid for SecP128R1FieldElement");
    }

    /**
     * All limbs are zero, so this is the zero element.
     */
    public SecP128R1FieldElement() {
        this.limbs = new int[4];
    }

    /**
     * Adopts the array without copying, so later writes to it change this element.
     */
    public SecP128R1FieldElement(int[] limbs) {
        this.limbs = limbs;
    }

    @Override // app.sdk.FieldElement
    public final FieldElement add(FieldElement other) {
        int[] result = new int[4];
        int[] otherLimbs = ((SecP128R1FieldElement) other).limbs;
        SecP128R1Math.add(this.limbs, otherLimbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement addOne() {
        int[] result = new int[4];
        // The increment carries into result. SecP128R1Math.increment is applied when the increment
        // carried out of the top limb, or when the result sits at or above ORDER_LIMIT.
        if (PhoneNumber.inc(this.limbs, result, 4) != 0 || (result[3] >>> 1 >= 2147483646 && PhoneNumber.gte(result, SecP128R1Math.ORDER_LIMIT))) {
            SecP128R1Math.increment(result);
        }
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement divide(FieldElement other) {
        int[] result = new int[4];
        int[] otherLimbs = ((SecP128R1FieldElement) other).limbs;
        // Computes the inverse of other modulo ORDER_LIMIT into result, then multiplies it by
        // this. The same array serves as input and output.
        TypefaceCallbackBase.modInvert(SecP128R1Math.ORDER_LIMIT, otherLimbs, result);
        SecP128R1Math.multiply(result, this.limbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SecP128R1FieldElement)) {
            return false;
        }
        SecP128R1FieldElement secP128R1FieldElement = (SecP128R1FieldElement) obj;
        int[] ownLimbs = this.limbs;
        int[] otherLimbs = secP128R1FieldElement.limbs;
        // Compares limbs from the top down and assumes both arrays have four limbs.
        for (int i = 3; i >= 0; i--) {
            if (ownLimbs[i] != otherLimbs[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // app.sdk.FieldElement
    public final int getFieldSize() {
        return prime.bitLength();
    }

    @Override // app.sdk.FieldElement
    public final FieldElement invert() {
        int[] result = new int[4];
        TypefaceCallbackBase.modInvert(SecP128R1Math.ORDER_LIMIT, this.limbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final boolean isOne() {
        return PhoneNumber.isOne(this.limbs);
    }

    @Override
    public final int hashCode() {
        // Combines prime's hash with a hash over the four limbs, so equal limbs give equal hashes,
        // consistent with equals.
        return prime.hashCode() ^ ByteUtils.hashRange(4, this.limbs);
    }

    @Override // app.sdk.FieldElement
    public final boolean isZero() {
        return PhoneNumber.isZero(this.limbs);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement multiply(FieldElement other) {
        int[] result = new int[4];
        int[] otherLimbs = ((SecP128R1FieldElement) other).limbs;
        SecP128R1Math.multiply(this.limbs, otherLimbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement negate() {
        int[] result = new int[4];
        int[] ownLimbs = this.limbs;
        // SecP128R1Math.isZero signals zero with a nonzero int. In that case ORDER_LIMIT minus
        // itself gives zero, so negating zero stays zero instead of becoming the modulus.
        if (SecP128R1Math.isZero(ownLimbs) != 0) {
            int[] primeWords = SecP128R1Math.ORDER_LIMIT;
            PhoneNumber.sub(primeWords, primeWords, result);
        } else {
            PhoneNumber.sub(SecP128R1Math.ORDER_LIMIT, ownLimbs, result);
        }
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement sqrt() {
        int[] ownLimbs = this.limbs;
        // Zero and one are returned as this, with no computation.
        if (PhoneNumber.isZero(ownLimbs) || PhoneNumber.isOne(ownLimbs)) {
            return this;
        }
        // A fixed chain of squarings and multiplications builds the candidate root in t2, with t1
        // and t3 reused as scratch.
        int[] t1 = new int[4];
        SecP128R1Math.square(ownLimbs, t1);
        SecP128R1Math.multiply(t1, ownLimbs, t1);
        int[] t2 = new int[4];
        SecP128R1Math.squareTimes(t1, t2, 2);
        SecP128R1Math.multiply(t2, t1, t2);
        int[] t3 = new int[4];
        SecP128R1Math.squareTimes(t2, t3, 4);
        SecP128R1Math.multiply(t3, t2, t3);
        SecP128R1Math.squareTimes(t3, t2, 2);
        SecP128R1Math.multiply(t2, t1, t2);
        SecP128R1Math.squareTimes(t2, t1, 10);
        SecP128R1Math.multiply(t1, t2, t1);
        SecP128R1Math.squareTimes(t1, t3, 10);
        SecP128R1Math.multiply(t3, t2, t3);
        SecP128R1Math.square(t3, t2);
        SecP128R1Math.multiply(t2, ownLimbs, t2);
        SecP128R1Math.squareTimes(t2, t2, 95);
        // t3 receives the candidate's square so it can be compared with this element.
        SecP128R1Math.square(t2, t3);
        // The candidate is a root only if its square equals this element
        int i = 3;
        while (i >= 0 && ownLimbs[i] == t3[i]) {
            i--;
        }
        if (i < 0) {
            return new SecP128R1FieldElement(t2);
        }
        // Null means this element has no square root.
        return null;
    }

    @Override // app.sdk.FieldElement
    public final FieldElement square() {
        int[] result = new int[4];
        SecP128R1Math.square(this.limbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final FieldElement subtract(FieldElement other) {
        int[] result = new int[4];
        int[] otherLimbs = ((SecP128R1FieldElement) other).limbs;
        SecP128R1Math.subtract(this.limbs, otherLimbs, result);
        return new SecP128R1FieldElement(result);
    }

    @Override // app.sdk.FieldElement
    public final boolean testBitZero() {
        // Reports the lowest bit of limbs[0], the parity of the stored value.
        return (this.limbs[0] & 1) == 1;
    }

    @Override // app.sdk.FieldElement
    public final BigInteger toBigInteger() {
        // Limb i is written at byte offset (3 - i) * 4, so limbs[3] fills bytes 0 to 3 and
        // limbs[0] bytes 12 to 15. Zero limbs are skipped because a new array is already zero.
        byte[] bytes = new byte[16];
        for (int i = 0; i < 4; i++) {
            int word = this.limbs[i];
            if (word != 0) {
                TypefaceCallbackBase.intToBigEndian(bytes, word, (3 - i) << 2);
            }
        }
        // Signum 1 keeps the result non-negative even when the top byte's high bit is set.
        return new BigInteger(1, bytes);
    }
}

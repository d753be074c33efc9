/*
 * Binary fixed-point number: value holds the number times 2^scale, so scale counts fractional
 * bits. Arithmetic requires equal scales. round adds one half and drops the fraction, and toString
 * prints the integer part in decimal followed by the fraction bits in binary.
 */
package app.sdk;

import java.math.BigInteger;

public final class SimpleBigDecimal {
    public final int scale;
    public final BigInteger value;

    public SimpleBigDecimal(int scale, BigInteger value) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        this.value = value;
        this.scale = scale;
    }

    public final SimpleBigDecimal add(SimpleBigDecimal other) {
        // Mixed scales are rejected rather than aligned, so callers must bring both operands to
        // the same scale first.
        if (this.scale != other.scale) {
            throw new IllegalArgumentException("Only SimpleBigDecimal of same scale allowed in arithmetic operations");
        }
        return new SimpleBigDecimal(this.scale, this.value.add(other.value));
    }

    /**
     * Shifts the integer up to this scale before comparing. For example, value 5 at scale 2 (1.25)
     * compared with 1 compares 5 with 4 and returns 1.
     */
    public final int compareToScaled(BigInteger other) {
        return this.value.compareTo(other.shiftLeft(this.scale));
    }

    /**
     * Computes floor(x + 1/2) by adding 2^(scale-1) and then arithmetic-shifting away the fraction
     * bits. Example at scale 2: value 6 (1.5) becomes 8, and 8 >> 2 = 2. Value -6 (-1.5) becomes
     * -4, and -4 >> 2 = -1.
     */
    public final BigInteger round() {
        BigInteger bigInteger = BigIntConstants.ONE;
        SimpleBigDecimal simpleBigDecimal = new SimpleBigDecimal(1, bigInteger);
        int i = this.scale;
        if (i < 0) {
            throw new IllegalArgumentException("scale may not be negative");
        }
        // Scale 1 keeps the prebuilt half, which is 1 at scale 1. Other scales build 1 <<
        // (scale-1). At scale 0 the negative shift gives 0, so the value comes back unchanged.
        if (i != 1) {
            simpleBigDecimal = new SimpleBigDecimal(i, bigInteger.shiftLeft(i - 1));
        }
        SimpleBigDecimal simpleBigDecimalAdd = add(simpleBigDecimal);
        return simpleBigDecimalAdd.value.shiftRight(simpleBigDecimalAdd.scale);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SimpleBigDecimal)) {
            return false;
        }
        SimpleBigDecimal simpleBigDecimal = (SimpleBigDecimal) obj;
        // The same number at different scales is unequal. For example, value 2 at scale 1 and
        // value 4 at scale 2 both mean 1 but do not match.
        return this.value.equals(simpleBigDecimal.value) && this.scale == simpleBigDecimal.scale;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() ^ this.scale;
    }

    @Override
    public final String toString() {
        BigInteger bigInteger = this.value;
        int i = this.scale;
        // Scale 0 has no fraction bits, so the value prints as a plain integer with no point.
        if (i == 0) {
            return bigInteger.toString();
        }
        // The arithmetic shift floors the integer part, and the subtraction leaves the low scale
        // bits as a remainder between 0 and 2^scale - 1.
        BigInteger bigIntegerShiftRight = bigInteger.shiftRight(i);
        BigInteger bigIntegerSubtract = bigInteger.subtract(bigIntegerShiftRight.shiftLeft(i));
        // For negative values the fraction is printed as its distance from the next integer up,
        // and the integer part is raised by one to match. Example at scale 2: -6 (-1.5) floors to
        // -2 with remainder 2, which becomes 4 - 2 = 2, and the integer part becomes -1, so it
        // prints "-1.10".
        if (bigInteger.signum() == -1) {
            bigIntegerSubtract = BigIntConstants.ONE.shiftLeft(i).subtract(bigIntegerSubtract);
        }
        if (bigIntegerShiftRight.signum() == -1 && !bigIntegerSubtract.equals(BigIntConstants.ZERO)) {
            bigIntegerShiftRight = bigIntegerShiftRight.add(BigIntConstants.ONE);
        }
        String string = bigIntegerShiftRight.toString();
        char[] cArr = new char[i];
        // The fraction digits are binary, not decimal. For example, value 5 at scale 3 prints
        // "0.101", which is 0.625.
        String string2 = bigIntegerSubtract.toString(2);
        int length = string2.length();
        int padding = i - length;
        int index = 0;
        // left-pad the fractional bits with zeros up to the scale
        for (int j = 0; j < padding; j++) {
            cArr[j] = '0';
        }
        for (; index < length; index++) {
            cArr[padding + index] = string2.charAt(index);
        }
        return new StringBuffer(string).append(".").append(new String(cArr)).toString();
    }
}

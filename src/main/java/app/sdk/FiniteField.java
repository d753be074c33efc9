/*
 * Models a binary field GF(2^degree) defined by a modulus polynomial held as a bit mask. The
 * constructor decodes and checks four bytes, and toBytes re-encodes them in the same little-endian
 * order. The power, isInRange, equals and toString methods all read modulus and degree, and only
 * the constructor sets them.
 */
package app.sdk;

public final class FiniteField {
    public final int modulus;
    public int degree = 0;

    public FiniteField(byte[] encoded) {
        if (encoded.length != 4) {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        // Bytes are little-endian: encoded[0] is the lowest byte, so {0x1B, 0x01, 0, 0} gives
        // modulus 0x11B.
        int i = (encoded[3] & 255) << 24;
        this.modulus = i | (encoded[2] & 255) << 16 | (encoded[1] & 255) << 8 | (encoded[0] & 255);
        if (this.modulus == 0) {
            throw new IllegalArgumentException("byte array is not an encoded finite field");
        }
        int halfDegree = AppUtils.floorLog2(this.modulus) >>> 1;
        int i2 = 2;
        // Each step squares i2 (starting at 2, the polynomial x) modulo the modulus, XORs in 2,
        // and runs a Euclid remainder loop against the modulus. The last nonzero value must be 1,
        // or the bytes are rejected. For 0x11B, where floorLog2 gives 8, this runs four times.
        for (int i3 = 0; i3 < halfDegree; i3++) {
            i2 = AppUtils.galoisMultiply(i2, i2, this.modulus);
            int i4 = this.modulus;
            int i5 = i2 ^ 2;
            while (i4 != 0) {
                int remainder = AppUtils.polynomialRemainder(i5, i4);
                i5 = i4;
                i4 = remainder;
            }
            if (i5 != 1) {
                throw new IllegalArgumentException("byte array is not an encoded finite field");
            }
        }
        this.degree = AppUtils.floorLog2(this.modulus);
    }

    public final byte[] toBytes() {
        byte[] bytes = new byte[4];
        bytes[3] = (byte) (this.modulus >>> 24);
        bytes[2] = (byte) (this.modulus >>> 16);
        bytes[1] = (byte) (this.modulus >>> 8);
        bytes[0] = (byte) this.modulus;
        return bytes;
    }

    // Raises i to the power 2^degree - 2, which is its multiplicative inverse in the field.
    public final int power(int i) {
        int result;
        int base;
        // For degree 8 the exponent is 254, which square-and-multiply works through bit by bit
        // from the lowest. Degree 1 gives exponent 0, so the method returns 1 at once.
        int i2 = (1 << this.degree) - 2;
        if (i2 == 0) {
            return 1;
        }
        if (i == 0) {
            return 0;
        }
        if (i == 1) {
            return 1;
        }
        if (i2 < 0) {
            base = power(i);
            i2 = -i2;
            result = 1;
        } else {
            result = 1;
            base = i;
        }
        while (true) {
            int i3 = i2;
            if (i3 == 0) {
                return result;
            }
            int i4 = this.modulus;
            if ((i3 & 1) == 1) {
                result = AppUtils.galoisMultiply(result, base, i4);
            }
            base = AppUtils.galoisMultiply(base, base, i4);
            i2 = i3 >>> 1;
        }
    }

    public final boolean isInRange(int i) {
        // 1 << 31 overflows to a negative int, so degree 31 needs only the non-negative check. For
        // degree 8 the range is 0 to 255.
        if (this.degree == 31) {
            return i >= 0;
        }
        return i >= 0 && i < (1 << this.degree);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null || !(obj instanceof FiniteField)) {
            return false;
        }
        FiniteField finiteField = (FiniteField) obj;
        return this.degree == finiteField.degree && this.modulus == finiteField.modulus;
    }

    @Override
    public final int hashCode() {
        // Equal fields share a modulus, so this hash agrees with equals.
        return this.modulus;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Finite Field GF(2^");
        sb.append(this.degree);
        sb.append(") = GF(2)[X]/<");
        int i = this.modulus;
        String polynomial = "0";
        // Terms are appended from the lowest bit up, so modulus 11 (binary 1011) prints as
        // 1+x^1+x^3.
        if (i != 0) {
            polynomial = ((byte) (i & 1)) == 1 ? "1" : "";
            int i2 = i >>> 1;
            int i3 = 1;
            while (i2 != 0) {
                if (((byte) (i2 & 1)) == 1) {
                    polynomial = polynomial.concat("+x^" + i3);
                }
                i3++;
                i2 >>>= 1;
            }
        }
        sb.append(polynomial);
        sb.append("> ");
        return sb.toString();
    }
}

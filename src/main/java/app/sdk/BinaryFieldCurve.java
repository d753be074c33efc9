/*
 * Defines a curve over a fixed field whose elements are six 32-bit words, with coefficients a = 0
 * and b = 3, cofactor 1 and a fixed group order. Points, field elements and the point at infinity
 * come from the factory overrides, so each point carries this curve. The constructor fills the
 * inherited parameters and sets coordinate system 2, the only one supportsCoordinateSystem
 * accepts. The lookup table packs point coordinates into one flat int array for the precomputed
 * table object.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BinaryFieldCurve extends CurveBase.FieldCurve {
    public static final BigInteger curveOrder = BinaryFieldElement.FIELD_ORDER;
    public static final FieldElement[] basis = {new BinaryFieldElement(BigIntConstants.ONE)};
    /**
     * Shared point at infinity with null coordinates; getInfinity returns this one instance.
     */
    public final BinaryFieldPoint infinityPoint = new BinaryFieldPoint(this, null, null);

    @Override
    public final CurveBase cloneCurve() {
        return new BinaryFieldCurve();
    }

    @Override
    public final PhoneNumber createCacheSafeLookupTable(CurvePoint[] points, int count) {
        // each entry holds the x words followed by the y words, six ints each
        int[] table = new int[count * 12];
        int offset = 0;
        for (int index = 0; index < count; index++) {
            CurvePoint point = points[index];
            PhoneNumber.copyIntsAt(offset, ((BinaryFieldElement) point.x).words, table);
            PhoneNumber.copyIntsAt(offset + 6, ((BinaryFieldElement) point.y).words, table);
            // Example: with count 3 the table holds 36 ints, and the third point's x starts at
            // index 24 and its y at index 30.
            offset += 12;
        }
        return new BinaryFieldPrecomputed(this, count, table);
    }

    @Override
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y) {
        return new BinaryFieldPoint(this, x, y);
    }

    @Override
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new BinaryFieldPoint(this, x, y, zs);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new BinaryFieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        BigInteger bigInteger = curveOrder;
        return bigInteger.bitLength();
    }

    @Override
    public final CurvePoint getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final FieldElement randomFieldElement(SecureRandom secureRandom) {
        int[] words = new int[6];
        do {
            byte[] bytes = new byte[24];
            // Draws 24 random bytes, read as six ints, and redraws until the value is below PRIME;
            // the outer loop then also rejects zero, so the result is a nonzero value in range.
            while (true) {
                secureRandom.nextBytes(bytes);
                TypefaceCallbackBase.bytesToInts(bytes, 0, words, 0, 6);
                if (PhoneNumber.lessThan(words, CoroutineBuilders.PRIME, 6) != 0) {
                    break;
                }
            }
        } while (CoroutineBuilders.isZero(words) != 0);
        return new BinaryFieldElement(words);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 2;
    }

    public BinaryFieldCurve() {
        super(curveOrder);
        coefficientA = new BinaryFieldElement(BigIntConstants.ZERO);
        coefficientB = new BinaryFieldElement(BigInteger.valueOf(3));
        order = new BigInteger(1, HexStrings.decode("FFFFFFFFFFFFFFFFFFFFFFFE26F2FC170F69466A74DEFD8D"));
        cofactor = BigInteger.valueOf(1);
        coordinateSystem = 2;
    }
}

/*
 * Defines a prime-field elliptic curve with a = 0 and b = 5 over the modulus PrimeFieldElement.Q,
 * with a fixed group order and cofactor 1. It builds the curve's points, field elements and packed
 * point batches. Points are PrimePoint objects and field elements are PrimeFieldElement objects,
 * each field element held as seven int words.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class PrimeCurve extends CurveBase.AbstractPrime {
    public static final BigInteger qInitializer = PrimeFieldElement.Q;
    /**
     * Default Z coordinate array, holding the element one.
     */
    public static final FieldElement[] DEFAULT_ZS = {new PrimeFieldElement(BigIntConstants.ONE)};
    /**
     * The single point-at-infinity instance, with null coordinates, which getInfinity returns.
     */
    public final PrimePoint infinity = new PrimePoint(this, null, null);

    public PrimeCurve() {
        super(qInitializer);
        BigInteger bigInteger = BigIntConstants.ZERO;
        this.coefficientA = new PrimeFieldElement(bigInteger);
        this.coefficientB = new PrimeFieldElement(BigInteger.valueOf(5L));
        // The group order is read from the hex string as an unsigned big-endian value.
        this.order = new BigInteger(1, HexUtil.decode("010000000000000000000000000001DCE8D2EC6184CAF0A971769FB1F7"));
        this.cofactor = BigInteger.valueOf(1L);
        // Coordinate system 2 is the only one accepted, in line with supportsCoordinateSystem.
        this.coordinateSystem = 2;
    }

    @Override
    public final CurvePoint createPoint(FieldElement x, FieldElement y) {
        return new PrimePoint(this, x, y);
    }

    @Override
    public final CurvePoint createPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new PrimePoint(this, x, y, zs);
    }

    @Override
    public final CurveBase cloneCurve() {
        // Returns a new curve with the same constants, not this instance.
        return new PrimeCurve();
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger x) {
        return new PrimeFieldElement(x);
    }

    @Override
    public final CurvePoint getInfinity() {
        return this.infinity;
    }

    @Override
    public final int getFieldSize() {
        return qInitializer.bitLength();
    }

    // Packs the affine x and y words of each point, 14 ints per point.
    @Override
    public final PhoneNumber createRawBatch(CurvePoint[] points, int off) {
        // For 3 points, ps has 42 ints: the second point's x words start at 14 and its y words at
        // 21. Only the first off entries of points are read.
        int[] ps = new int[off * 14];
        int ji = 0;
        for (int i = 0; i < off; i++) {
            CurvePoint p = points[i];
            TypefaceCallbackBase.encode(0 + ji, ((PrimeFieldElement) p.xCoord).words, ps);
            TypefaceCallbackBase.encode(7 + ji, ((PrimeFieldElement) p.yCoord).words, ps);
            ji += 14;
        }
        return new PrimeBatch(this, off, ps);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 2;
    }

    @Override
    public final FieldElement randomFieldElement(SecureRandom random) {
        // 28 random bytes fill seven 32-bit words. The inner loop redraws while
        // PhoneNumber.compare against FieldHelper.modulus returns 0, and the outer loop redraws
        // while FieldHelper.isInvalid is nonzero.
        int[] ns = new int[7];
        do {
            byte[] k = new byte[28];
            do {
                random.nextBytes(k);
                TypefaceCallbackBase.decode(k, 0, ns, 0, 7);
            } while (PhoneNumber.compare(ns, FieldHelper.modulus, 7) == 0);
        } while (FieldHelper.isInvalid(ns) != 0);
        return new PrimeFieldElement(ns);
    }
}

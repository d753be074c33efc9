/*
 * Defines a fixed Koblitz binary curve over a 163-bit field with a = b = 1, cofactor 2 and a
 * hard-coded group order. It also acts as the factory for this curve's field elements, points and
 * multiplier. Because every factory override creates a BinaryFieldElement or BinaryPoint,
 * createCacheSafeLookupTable can safely cast point coordinates to BinaryFieldElement.
 */
package app.sdk;

import java.math.BigInteger;

public final class BinaryCurveSect163 extends CurveBase.F2mCurveBase {
    public static final FieldElement[] generators = {new BinaryFieldElement(BigIntConstants.ONE)};

    public final BinaryPoint infinityPoint;

    public BinaryCurveSect163() {
        super(163, 3, 6, 7);
        BigInteger one = BigInteger.valueOf(1L);
        // A single point at infinity with null coordinates is built once; getInfinity returns this
        // same instance every time.
        this.infinityPoint = new BinaryPoint(this, null, null);
        this.curveB = this.curveA = new BinaryFieldElement(one);
        this.order = new BigInteger(1, Hex.decode("04000000000000000000020108A2E0CC0D99F8A5EF"));
        this.cofactor = BigInteger.valueOf(2L);
        // The coordinate system set here, 6, is the only one that supportsCoordinate accepts.
        this.coord = 6;
    }

    @Override
    public final CurveBase cloneCurve() {
        // Returns a fresh instance with the same constants, because every value is fixed in the
        // constructor.
        return new BinaryCurveSect163();
    }

    @Override
    public final PhoneNumber createCacheSafeLookupTable(CurvePoint[] points, int count) {
        // Each point takes six longs, three for x and three for y, because a 163-bit value fits in
        // 3 × 64 = 192 bits. For example, with count = 4 the table holds 24 longs, and point 2 is
        // stored at offset 12 for x and offset 15 for y.
        long[] table = new long[count * 6];
        int offset = 0;
        for (int index = 0; index < count; index++) {
            CurvePoint curvePoint = points[index];
            PhoneNumber.copy(((BinaryFieldElement) curvePoint.x).value, table, offset);
            PhoneNumber.copy(((BinaryFieldElement) curvePoint.y).value, table, offset + 3);
            offset += 6;
        }
        return new LongArrayLookupTable(this, count, table);
    }

    @Override
    public final TypefaceCallbackBase getMultiplier() {
        return new TauNafMultiplier();
    }

    @Override
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y) {
        return new BinaryPoint(this, x, y);
    }

    @Override
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new BinaryPoint(this, x, y, zs);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new BinaryFieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 163;
    }

    @Override
    public final CurvePoint getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final boolean supportsCoordinate(int coordinateSystem) {
        return coordinateSystem == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return true;
    }
}

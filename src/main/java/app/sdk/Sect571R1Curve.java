/*
 * A binary-field elliptic curve with a 571-bit field, a = 1, a fixed b, an order and cofactor 2.
 * It creates its own field elements and points and builds lookup tables from point coordinates.
 * Only coordinate system 6 is accepted, and it is also the one set as the default in the
 * constructor.
 */
package app.sdk;

import java.math.BigInteger;

public final class Sect571R1Curve extends EllipticCurve.Binary {

    /**
     * The default z-coordinate set holds a single element equal to ONE.
     */
    public static final FieldElement[] DEFAULT_ZS = {new Sect571FieldElement(CurveConstants.ONE)};
    public static final Sect571FieldElement B = new Sect571FieldElement(new BigInteger(1,
            HexStrings.decode("02F40E7E2221F295DE297117B7F3D62F5C6A97FFCB8CEFF1CD6BA8CE4A9A18AD84FFABBD8EFA59332BE7AD6756A66E294AFD185A78FF12AA520E4DE739BACA0C7FFEFF7F2955727A")));
    /**
     * Computed once when the class loads and shared by every instance.
     */
    public static final Sect571FieldElement B_SQRT = (Sect571FieldElement) B.sqrt();

    public final Sect571R1Point infinity;

    public Sect571R1Curve() {
        super(571, 2, 5, 10);
        // The point at infinity has null coordinates; getInfinity returns this same instance on
        // every call.
        this.infinity = new Sect571R1Point(this, null, null);
        this.coefficientA = new Sect571FieldElement(BigInteger.valueOf(1L));
        this.coefficientB = B;
        this.order = new BigInteger(1,
                HexStrings.decode("03FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFE661CE18FF55987308059B186823851EC7DD9CA1161DE93D5174D66E8382E9BB2FE84E47"));
        this.cofactor = BigInteger.valueOf(2L);
        this.coordinateSystem = 6;
    }

    @Override  // EllipticCurve
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }

    @Override  // EllipticCurve
    public final boolean isKoblitz() {
        return false;
    }

    @Override  // EllipticCurve
    public final PhoneNumber createLookupTable(CurvePoint[] curvePointArr, int len) {
        // Each point takes 18 longs: x at offset and y at offset + 9. For example, with len 3 the
        // table has 54 longs, and point 1's x starts at 18 while its y starts at 27.
        long[] table = new long[len * 18];
        int offset = 0;
        for (int i = 0; i < len; i++) {
            CurvePoint point = curvePointArr[i];
            TypefaceCallbackBase.copy(((Sect571FieldElement) point.x).values, table, offset);
            Sect571FieldElement y = (Sect571FieldElement) point.y;
            TypefaceCallbackBase.copy(y.values, table, offset + 9);
            offset += 18;
        }
        return new Sect571LookupTable(this, len, table);
    }

    @Override  // EllipticCurve
    public final EllipticCurve cloneCurve() {
        return new Sect571R1Curve();
    }

    @Override  // EllipticCurve
    public final int getFieldSize() {
        return 571;
    }

    @Override  // EllipticCurve
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect571FieldElement(bigInteger);
    }

    @Override  // EllipticCurve
    public final CurvePoint createRawPoint(FieldElement x, FieldElement y) {
        return new Sect571R1Point(this, x, y);
    }

    @Override  // EllipticCurve
    public final CurvePoint createRawPointWithZs(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new Sect571R1Point(this, x, y, zs);
    }

    @Override  // EllipticCurve
    public final CurvePoint getInfinity() {
        return this.infinity;
    }
}

/*
 * Binary-field elliptic curve of 193-bit field size that builds its own point and field element
 * types. The constructor sets the field, parameters, cofactor 2 and coordinate system 6, and only
 * that system is accepted. Precomputed point tables pack each point's x and y words into one long
 * array for lookups.
 */
package app.sdk;

import java.math.BigInteger;

public final class Sect193R1Curve extends AbstractCurve.BinaryFieldCurve {
    public static final FieldElement[] CONSTANTS = {new Sect193FieldElement(BigIntConstants.ONE)};
    public final Sect193Point infinityPoint;

    public Sect193R1Curve() {
        super(193, 15, 0, 0);
        // One shared point with null coordinates serves as the point at infinity, returned by
        // getInfinity.
        this.infinityPoint = new Sect193Point(this, (FieldElement) null, (FieldElement) null);
        this.curveA = new Sect193FieldElement(new BigInteger(1, Hex.decode("")));
        this.curveB = new Sect193FieldElement(new BigInteger(1, Hex.decode("")));
        this.order = new BigInteger(1, Hex.decode(""));
        this.cofactor = BigInteger.valueOf(2L);
        // Matches supportsCoordinateSystem, which accepts only 6.
        this.coordinateDimension = 6;
    }

    @Override
    public final AbstractCurve cloneCurve() {
        // Builds a fresh curve instead of copying fields, so the clone repeats all constructor
        // setup.
        return new Sect193R1Curve();
    }

    @Override
    public final LookupTable createCacheSafeLookupTable(Point[] points, int i) {
        // Each point takes 8 longs, 4 for x and 4 for y; 4 × 64 = 256 bits holds a 193-bit
        // element, e.g. 3 points give 24 longs with point 2's x at 16 to 19 and y at 20 to 23.
        long[] table = new long[i * 8];
        int i2 = 0;
        int i3 = 0;
        while (i2 < i) {
            Point point = points[i2];
            LookupTable.copyWords(((Sect193FieldElement) point.x).words, table, i3);
            LookupTable.copyWords(((Sect193FieldElement) point.y).words, table, i3 + 4);
            i3 += 8;
            i2++;
        }
        return new Sect193LookupTable(this, i, table);
    }

    @Override
    public final Point createRawPoint(FieldElement x, FieldElement y) {
        return new Sect193Point(this, x, y);
    }

    @Override
    public final Point createRawPoint(FieldElement x, FieldElement y, FieldElement[] zs) {
        return new Sect193Point(this, x, y, zs);
    }

    @Override
    public final FieldElement fromBigInteger(BigInteger bigInteger) {
        return new Sect193FieldElement(bigInteger);
    }

    @Override
    public final int getFieldSize() {
        return 193;
    }

    @Override
    public final Point getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final boolean supportsCoordinateSystem(int i) {
        return i == 6;
    }

    @Override
    public final boolean isKoblitz() {
        return false;
    }
}

/*
 * Table of curve points stored flat in an int array, eight ints per point: four for x, then four
 * for y. A point comes out either by a direct indexed read or by a scan that touches every entry,
 * so the scan's work does not depend on the index. Both ways build the point with the curve's
 * shared zs.
 */
package app.sdk;

public final class PointTableLookup extends PhoneNumber {
    public final SecP128R1Curve curve;
    public final int pointCount;
    public final int[] tableData;

    public PointTableLookup(SecP128R1Curve curve, int pointCount, int[] tableData) {
        super(0);
        this.curve = curve;
        this.pointCount = pointCount;
        this.tableData = tableData;
    }

    @Override
    public final int getPointCount() {
        return this.pointCount;
    }

    @Override
    public final CurvePoint selectPointConstantTime(int index) {
        // posPlus4 is the start of entry i and advances by 8 each step.
        int posPlus4 = 0;
        int[] xs = new int[4];
        int[] ys = new int[4];
        for (int i = 0; i < this.pointCount; ++i) {
            int j = i ^ index;
            // All ones when i == index, otherwise zero
            int jsm = j - 1 >> 31;
            // Example with pointCount 3 and index 1: the masks are 0, all ones and 0, so only ints
            // 8 to 15 are XORed into the zeroed arrays. An index at or above pointCount matches no
            // entry and gives zero coordinates.
            for (int ds = 0; ds < 4; ds++) {
                xs[ds] ^= this.tableData[posPlus4 + ds] & jsm;
                ys[ds] ^= this.tableData[posPlus4 + 4 + ds] & jsm;
            }
            posPlus4 += 8;
        }
        SecP128R1FieldElement x = new SecP128R1FieldElement(xs);
        SecP128R1FieldElement y = new SecP128R1FieldElement(ys);
        FieldElement[] zs = SecP128R1Curve.zs;
        SecP128R1Curve curve = this.curve;
        return new SecP128R1Point(curve, x, y, zs);
    }

    @Override
    public final CurvePoint lookupPoint(int index) {
        // An index whose eight ints lie past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        int posPlus4 = index * 8;
        int[] xs = new int[4];
        int[] ys = new int[4];
        for (int ds = 0; ds < 4; ++ds) {
            xs[ds] = this.tableData[posPlus4 + ds];
            ys[ds] = this.tableData[posPlus4 + 4 + ds];
        }
        SecP128R1FieldElement p1 = new SecP128R1FieldElement(xs);
        SecP128R1FieldElement p2 = new SecP128R1FieldElement(ys);
        FieldElement[] zs = SecP128R1Curve.zs;
        SecP128R1Curve curve = this.curve;
        return new SecP128R1Point(curve, p1, p2, zs);
    }
}

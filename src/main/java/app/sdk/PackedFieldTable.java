/*
 * Table of precomputed curve points, each stored as packed 7-word x and y coordinates in 14 ints
 * per row. lookup scans every row and masks in only the requested one, while lookupVar reads the
 * requested row directly. Both build a point with the curve's default remaining coordinates.
 */
package app.sdk;

public final class PackedFieldTable extends LookupTableBase {
    public final int rowCount;
    public final int[] packedValues;
    public final PackedCurve table;

    public PackedFieldTable(PackedCurve table, int rowCount, int[] packedValues) {
        super(0);
        this.table = table;
        this.rowCount = rowCount;
        this.packedValues = packedValues;
    }

    @Override
    public final int maxRequestedPath() {
        return rowCount;
    }

    @Override
    public final CurvePoint lookup(int index) {
        int[] x = new int[7];
        int[] y = new int[7];
        int offset = 0;
        for (int row = 0; row < this.rowCount; row++) {
            // Constant-time selection: the mask is all ones only for the requested row.
            int mask = (row ^ index) - 1 >> 31;
            // mask is -1 when row equals index, since (0 - 1) >> 31 is -1. For other rows the xor
            // is positive, so the result is 0. Xoring masked words into zeroed arrays leaves only
            // the chosen row, and an index matching no row gives all-zero coordinates.
            for (int j = 0; j < 7; j++) {
                int value = x[j];
                int[] packedValues = this.packedValues;
                x[j] = value ^ packedValues[offset + j] & mask;
                y[j] ^= packedValues[offset + 7 + j] & mask;
            }
            offset += 14;
        }
        PackedFieldElement px = new PackedFieldElement(x);
        PackedFieldElement py = new PackedFieldElement(y);
        FieldElement[] zs = PackedCurve.defaultCoordinates;
        PackedCurve table = this.table;
        return new PackedCurvePoint(table, px, py, zs);
    }

    @Override
    public final CurvePoint lookupVar(int index) {
        int[] x = new int[7];
        int[] y = new int[7];
        // The index must lie in [0, rowCount), or the array access throws.
        int offset = index * 14;
        for (int j = 0; j < 7; j++) {
            int[] packedValues = this.packedValues;
            x[j] = packedValues[offset + j];
            y[j] = packedValues[offset + 7 + j];
        }
        PackedFieldElement px = new PackedFieldElement(x);
        PackedFieldElement py = new PackedFieldElement(y);
        FieldElement[] zs = PackedCurve.defaultCoordinates;
        PackedCurve table = this.table;
        return new PackedCurvePoint(table, px, py, zs);
    }
}

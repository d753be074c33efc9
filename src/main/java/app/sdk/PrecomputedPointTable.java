/*
 * Table of precomputed curve points, each stored as eight longs: four words of x followed by four
 * words of y. lookupConstantTime reads every entry and keeps only the requested one through
 * masking, while lookup reads the requested entry directly. Both methods build the point with the
 * curve's shared field elements.
 */
package app.sdk;

public final class PrecomputedPointTable extends PointTable {
    public final Curve curve;
    public final int count;
    /**
     * Entry e occupies table[8e] through table[8e+7], so the array must hold at least count*8
     * longs.
     */
    public final long[] table;

    public PrecomputedPointTable(Curve curve, int count, long[] table) {
        super(0);
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    @Override
    public final int getSize() {
        return this.count;
    }

    @Override
    public final CurvePoint lookupConstantTime(int index) {
        long[] xWords = new long[4];
        long[] yWords = new long[4];
        for (int entry = 0; entry < this.count; entry++) {
            // all ones only for the requested entry, so every entry is read the same way
            long mask = ((entry ^ index) - 1) >> 31;
            // Worked example for index 2: entry 2 gives (0-1)>>31 = -1, all ones, while entry 3
            // gives (1-1)>>31 = 0, so only entry 2's words survive the XOR.
            for (int word = 0; word < 4; word++) {
                xWords[word] = xWords[word] ^ (this.table[(entry * 8) + word] & mask);
                yWords[word] = yWords[word] ^ (this.table[(entry * 8) + 4 + word] & mask);
            }
        }
        FieldValue x = new FieldValue(xWords);
        FieldValue y = new FieldValue(yWords);
        FieldElement[] fieldElements = Curve.FIELD_ELEMENTS;
        Curve curve = this.curve;
        curve.getClass();
        return new CurvePointImpl(curve, x, y, fieldElements);
    }

    @Override
    public final CurvePoint lookup(int index) {
        long[] xWords = new long[4];
        long[] yWords = new long[4];
        for (int word = 0; word < 4; word++) {
            // XOR into the zeroed arrays is a plain copy, and index is assumed to be below count.
            xWords[word] = xWords[word] ^ this.table[(index * 8) + word];
            yWords[word] = yWords[word] ^ this.table[(index * 8) + 4 + word];
        }
        FieldValue x = new FieldValue(xWords);
        FieldValue y = new FieldValue(yWords);
        FieldElement[] fieldElements = Curve.FIELD_ELEMENTS;
        Curve curve = this.curve;
        curve.getClass();
        return new CurvePointImpl(curve, x, y, fieldElements);
    }
}

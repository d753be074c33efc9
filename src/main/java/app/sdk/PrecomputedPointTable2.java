/*
 * Table of precomputed affine curve points stored as one flat int array, ten ints per entry with
 * five for x followed by five for y; lookup reads every entry and keeps only the requested one,
 * while lookupVar indexes straight into the entry.
 */
package app.sdk;

public final class PrecomputedPointTable2 extends PhoneNumber {
    public final Curve curve;
    public final int size;
    public final int[] table;

    public PrecomputedPointTable2(Curve curve, int i, int[] iArr) {
        super(0);
        this.curve = curve;
        this.size = i;
        this.table = iArr;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final CurvePoint lookup(int i) {
        int[] m = new int[5];
        int[] m2 = new int[5];
        int i2 = 0;
        // Example: for i = 2, the mask is (0 - 1) >> 31 = -1 at i3 = 2 and (1 - 1) >> 31 = 0 at i3
        // = 3, so only entry 2 survives the AND.
        for (int i3 = 0; i3 < this.size; i3++) {
            // all-ones mask only for the requested index, so every entry is read
            int i4 = ((i3 ^ i) - 1) >> 31;
            for (int i5 = 0; i5 < 5; i5++) {
                // Accumulators start at zero and XOR in the masked limbs, so they end holding just
                // the selected entry's values.
                m[i5] = (this.table[i2 + i5] & i4) ^ m[i5];
                m2[i5] = (this.table[i2 + 5 + i5] & i4) ^ m2[i5];
            }
            i2 += 10;
        }
        CurveFieldElement x = new CurveFieldElement(m);
        CurveFieldElement y = new CurveFieldElement(m2);
        Curve curve = this.curve;
        FieldElement[] fieldElementArr = Curve.AFFINE_ZS;
        curve.getClass();
        return new CurveAffinePoint(curve, x, y, fieldElementArr);
    }

    @Override
    public final CurvePoint lookupVar(int i) {
        int[] m = new int[5];
        int[] m2 = new int[5];
        // Entry i starts at offset i * 10, so index 3 reads ints 30 to 34 for x and 35 to 39 for
        // y; i must lie in 0 to size - 1.
        int i2 = i * 10;
        for (int i3 = 0; i3 < 5; i3++) {
            m[i3] = this.table[i2 + i3];
            m2[i3] = this.table[i2 + 5 + i3];
        }
        CurveFieldElement x = new CurveFieldElement(m);
        CurveFieldElement y = new CurveFieldElement(m2);
        Curve curve = this.curve;
        FieldElement[] fieldElementArr = Curve.AFFINE_ZS;
        curve.getClass();
        return new CurveAffinePoint(curve, x, y, fieldElementArr);
    }
}

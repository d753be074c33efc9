/*
 * The same lookup scheme for a 163-bit binary curve: each table entry holds 6 longs, 3 for x and
 * then 3 for y, and both lookups build an affine Sect163Point.
 */
package app.sdk;

public final class LongArrayLookupTable extends PhoneNumber {
    public final BinaryCurveSect163 curve;
    public final long[] table;
    public final int tableSize;

    public LongArrayLookupTable(BinaryCurveSect163 binaryCurveSect163, int i, long[] jArr) {
        super(0);
        this.curve = binaryCurveSect163;
        this.tableSize = i;
        this.table = jArr;
    }

    @Override
    public final int getSize() {
        return this.tableSize;
    }

    @Override
    public final CurvePoint lookup(int i) {
        long[] jArr = new long[3];
        long[] jArr2 = new long[3];
        int i2 = 0;
        for (int i4 = 0; i4 < this.tableSize; i4++) {
            // The int mask is -1 or 0 before widening. The long cast sign-extends -1 to all 64
            // bits, so the matching entry's words pass whole while all others add 0 to the XOR.
            long j = (long) (((i4 ^ i) - 1) >> 31);
            for (int i5 = 0; i5 < 3; i5++) {
                jArr[i5] = jArr[i5] ^ (this.table[i2 + i5] & j);
                jArr2[i5] = jArr2[i5] ^ (this.table[i2 + 3 + i5] & j);
            }
            i2 += 6;
        }
        return new Sect163Point(this.curve, new Sect163FieldElement(jArr), new Sect163FieldElement(jArr2), BinaryCurveSect163.AFFINE_ZS);
    }

    @Override
    public final CurvePoint lookupVar(int i) {
        long[] jArr = new long[3];
        long[] jArr2 = new long[3];
        // lookupVar reads entry i directly, at offset i * 6, so its memory access depends on i.
        int i2 = i * 6;
        for (int i3 = 0; i3 < 3; i3++) {
            jArr[i3] = this.table[i2 + i3];
            jArr2[i3] = this.table[i2 + 3 + i3];
        }
        return new Sect163Point(this.curve, new Sect163FieldElement(jArr), new Sect163FieldElement(jArr2), BinaryCurveSect163.AFFINE_ZS);
    }
}

/*
 * Looks up affine points on the 384-bit curve from a flat int table whose entries each hold 12
 * words of x followed by 12 words of y.
 */
package app.sdk;

public final class IntArrayLookupTable extends PhoneNumber {
    public final SecP384R1Curve curve;
    public final int[] table;
    public final int tableSize;

    public IntArrayLookupTable(SecP384R1Curve secP384R1Curve, int i, int[] iArr) {
        super(0);
        this.curve = secP384R1Curve;
        this.tableSize = i;
        this.table = iArr;
    }

    @Override
    public final int getSize() {
        return this.tableSize;
    }

    @Override
    public final CurvePoint lookup(int i) {
        int[] iArr = new int[12];
        int[] iArr2 = new int[12];
        int i2 = 0;
        for (int i3 = 0; i3 < this.tableSize; i3++) {
            // The mask is all ones only when i3 equals i: for i = 2, i3 = 2 gives (0 - 1) >> 31 =
            // -1, while i3 = 3 gives (1 - 1) >> 31 = 0. Every entry is read, so the access pattern
            // does not depend on i.
            int i4 = ((i3 ^ i) - 1) >> 31;
            for (int i5 = 0; i5 < 12; i5++) {
                iArr[i5] = iArr[i5] ^ (this.table[i2 + i5] & i4);
                iArr2[i5] = iArr2[i5] ^ (this.table[i2 + 12 + i5] & i4);
            }
            i2 += 24;
        }
        return new SecP384R1Point(this.curve, new SecP384R1FieldElement(iArr), new SecP384R1FieldElement(iArr2), SecP384R1Curve.AFFINE_ZS);
    }

    @Override
    public final CurvePoint lookupVar(int i) {
        int[] iArr = new int[12];
        int[] iArr2 = new int[12];
        // lookupVar reads only entry i, at offset i * 24, so its memory accesses depend on i.
        int i2 = i * 24;
        for (int i3 = 0; i3 < 12; i3++) {
            iArr[i3] = this.table[i2 + i3];
            iArr2[i3] = this.table[i2 + 12 + i3];
        }
        return new SecP384R1Point(this.curve, new SecP384R1FieldElement(iArr), new SecP384R1FieldElement(iArr2), SecP384R1Curve.AFFINE_ZS);
    }
}

/*
 * Lookup table of precomputed curve points stored as flat int limbs. Each entry takes 10 ints, 5
 * for x and then 5 for y, and is returned as a ProjectivePoint on the table's field.
 */
package app.sdk;

public final class CurveTable extends PhoneNumber {
    public final CurveField field;
    public final int size;
    public final int[] bits;

    public CurveTable(CurveField field, int size, int[] bits) {
        super(0);
        this.field = field;
        this.size = size;
        this.bits = bits;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final CurvePoint getPoint(int conditional) {
        // getPoint scans every entry and XORs in only the matching one, so the memory access
        // pattern does not depend on the index.
        int[] x = new int[5];
        int[] y = new int[5];

        for (int i = 0, n = 0; i < this.size; i++, n += 10) {
            // all ones for the requested entry, zero otherwise, so every entry is read in constant time
            int bit = (i ^ conditional) - 1;
            // The arithmetic shift spreads the sign bit. For i equal to conditional, (0)-1 = -1
            // stays all ones; for i=2 and conditional=3, (1)-1 = 0 gives 0.
            bit >>= 31;

            for (int l = 0; l < 5; l++) {
                x[l] ^= bits[n + l] & bit;
                y[l] ^= bits[n + 5 + l] & bit;
            }
        }

        LimbElement a = new LimbElement(x);
        LimbElement b = new LimbElement(y);

        return new ProjectivePoint(this.field, a, b, CurveField.coordinates);
    }

    @Override
    public final CurvePoint getPointFast(int conditional) {
        int[] x = new int[5];
        int[] y = new int[5];

        // getPointFast indexes directly, so entry 3 starts at offset 30; the array itself is the
        // only bounds check.
        int offset = conditional * 10;

        for (int i = 0; i < 5; i++) {
            x[i] = this.bits[offset + i];
            y[i] = this.bits[offset + 5 + i];
        }

        var xLimb = new LimbElement(x);
        var yLimb = new LimbElement(y);

        return new ProjectivePoint(this.field, xLimb, yLimb, CurveField.coordinates);
    }
}

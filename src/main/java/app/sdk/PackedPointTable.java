/*
 * Holds a table of curve points stored as 16 ints each: 8 for the x coordinate, then 8 for y. The
 * z coordinate comes from a shared default. lookupPoint reads one entry directly by its index.
 * selectPoint walks every entry and keeps only the requested one through a mask.
 */
package app.sdk;

public final class PackedPointTable extends PhoneNumber {
    public final Curve256 curve;
    public final int count;
    public final int[] table;

    public PackedPointTable(Curve256 curve, int count, int[] table) {
        super(0);
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final CurvePoint lookupPoint(int index) {
        int[] xs = new int[8];
        int[] ys = new int[8];
        // Entry i starts at i*16; for example, index 2 reads x from ints 32 to 39 and y from 40 to
        // 47.
        int offset = index * 16;
        for (int i = 0; i < 8; i++) {
            int[] values = this.table;
            xs[i] = values[offset];
            ys[i] = values[offset + 8];
            offset++;
        }
        FieldElement[] defaultZ = Curve256.DEFAULT_Z;
        return new CurvePoint256(this.curve, new FieldElement256(xs), new FieldElement256(ys), defaultZ);
    }

    @Override
    public final CurvePoint selectPoint(int index) {
        int[] xs = new int[8];
        int[] ys = new int[8];
        int offset = 0;
        for (int i = 0; i < this.count; i++) {
            // All ones only for the entry at the requested index, so every entry is read.
            int mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 8; j++) {
                // XOR into arrays that start at zero leaves exactly the selected entry's values,
                // because every other entry is masked to zero.
                xs[j] = xs[j] ^ (this.table[offset + j] & mask);
                ys[j] = ys[j] ^ (this.table[offset + 8 + j] & mask);
            }
            offset += 16;
        }
        FieldElement[] defaultZ = Curve256.DEFAULT_Z;
        return new CurvePoint256(this.curve, new FieldElement256(xs), new FieldElement256(ys), defaultZ);
    }
}

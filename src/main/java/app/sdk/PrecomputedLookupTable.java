/*
 * Table of precomputed curve points stored flat as six longs per entry: three for x, then three
 * for y. k1 rebuilds an entry by scanning every entry under a mask, while l1 indexes straight into
 * the array. Both return a tm9 point on the curve with the shared sm9.k values.
 */
package app.sdk;

public final class PrecomputedLookupTable extends xgc {
    public final sm9 curve;
    public final int tableSize;
    public final long[] table;

    public PrecomputedLookupTable(sm9 curve, int tableSize, long[] table) {
        super(0);
        this.curve = curve;
        this.tableSize = tableSize;
        this.table = table;
    }

    @Override
    public final int O0() {
        return this.tableSize;
    }

    @Override
    public final a83 k1(int index) {
        long[] xValues = new long[3];
        long[] yValues = new long[3];
        int offset = 0;
        for (int i = 0; i < this.tableSize; i++) {
            // All ones only for the requested entry, so every entry is read in constant time.
            long mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 3; j++) {
                long current = xValues[j];
                long[] table = this.table;
                // XOR into accumulators that start at zero: entries with a zero mask add nothing,
                // so after the loop only the matching entry remains. For index 2, i=2 gives
                // (0-1)>>31 = -1 (all ones), while i=3 gives (1-1)>>31 = 0.
                xValues[j] = (table[offset + j] & mask) ^ current;
                yValues[j] = yValues[j] ^ (table[(offset + 3) + j] & mask);
            }
            offset += 6;
        }
        nm9 x = new nm9(xValues);
        nm9 y = new nm9(yValues);
        i73[] zs = sm9.k;
        return new tm9(this.curve, x, y, zs);
    }

    @Override
    public final a83 l1(int index) {
        long[] xValues = new long[3];
        long[] yValues = new long[3];
        // Direct read at index*6. For example, index 2 takes x from positions 12 to 14 and y from
        // 15 to 17; an index at or past tableSize fails with ArrayIndexOutOfBoundsException or
        // reads whatever follows.
        int offset = index * 6;
        for (int i = 0; i < 3; i++) {
            xValues[i] = this.table[offset + i];
            yValues[i] = this.table[(offset + 3) + i];
        }
        nm9 x = new nm9(xValues);
        nm9 y = new nm9(yValues);
        i73[] zs = sm9.k;
        return new tm9(this.curve, x, y, zs);
    }
}

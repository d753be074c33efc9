/*
 * Wraps a long packing two ints, the first in the high 32 bits and the second in the low 32, with
 * value equality and a "(first, second)" text form.
 */
package app.sdk;

public final class PackedIntPair {
    public static final int STABLE;
    public static final long ZERO;
    public final long packed;

    static {
        STABLE = 0;
        ZERO = IntPairs.pack(0, 0);
    }

    public PackedIntPair(long packed) {
        this.packed = packed;
    }

    public static final boolean isEqual(long first, long second) {
        return first == second;
    }

    public static String formatPacked(long packed) {
        // The low half is masked and then narrowed, so it keeps its sign: (3L << 32) | 0xFFFFFFFFL
        // prints "(3, -1)".
        return "(" + ((int) (packed >> 32)) + ", " + ((int) (packed & 4294967295L)) + ')';
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof PackedIntPair) && this.packed == ((PackedIntPair) other).packed;
    }

    @Override
    public final int hashCode() {
        long packed = this.packed;
        return (int) (packed ^ (packed >>> 32));
    }

    @Override
    public final String toString() {
        return formatPacked(this.packed);
    }
}

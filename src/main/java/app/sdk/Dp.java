/*
 * Wraps a float as a density-independent size with value equality, ordering and a readable form.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Dp implements Comparable {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    public static final boolean valuesEqual(float value, float other) {
        return Float.compare(value, other) == 0;
    }

    public static String format(float value) {
        // NaN marks an unspecified size; otherwise 16f prints as 16.0.dp.
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }

    @Override
    public final int compareTo(Object other) {
        float float1 = ((Dp) other).value;
        return Float.compare(this.value, float1);
    }

    @Override
    public final boolean equals(Object other) {
        boolean isDp = other instanceof Dp;
        if (!isDp) {
            return false;
        }
        float float1 = ((Dp) other).value;
        // Float.compare makes NaN equal to itself and 0.0 unequal to -0.0, which matches the bits
        // hashed below.
        return Float.compare(this.value, float1) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    @Override
    public final String toString() {
        float float1 = this.value;
        return format(float1);
    }

}

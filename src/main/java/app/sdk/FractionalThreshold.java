/*
 * Threshold configuration that places the threshold at the fixed fraction 0.5 between two
 * positions, interpolated with MathHelpers.lerp; density is only null-checked.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class FractionalThreshold implements ThresholdConfig {
    public final float fraction = 0.5f;

    @Override
    public final float computeThreshold(Density density, float f, float f2) {
        Intrinsics.checkNotNullParameter(density, "<this>");
        return MathHelpers.lerp(f, f2, this.fraction);
    }

    /**
     * Equality and hash both go through the fraction, which is always 0.5, so all instances are
     * equal and share one hash code.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FractionalThreshold)) {
            return false;
        }
        FractionalThreshold fractionalThreshold = (FractionalThreshold) obj;
        if (!Intrinsics.areEqual(this.fraction, fractionalThreshold.fraction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.fraction);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FractionalThreshold(fraction=");
        return CurrencySymbols.appendAndClose(sb, this.fraction, ')');
    }
}

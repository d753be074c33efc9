/*
 * Holds a display density and a font scale and converts between pixels and density-independent
 * units: pixels are dp times density, and dp are pixels divided by density. Size-packed and
 * rounding conversions are delegated to shared default helpers that receive this instance.
 * Equality and hashing use both floats.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class DensityImpl implements Density {
    public final float density;
    public final float fontScale;

    public DensityImpl(float f, float f2) {
        this.density = f;
        this.fontScale = f2;
    }

    @Override
    public final long toDpSize(long j) {
        return DensityDefaults.toDpSize(j, this);
    }

    @Override
    public final int roundToPx(float f) {
        return DensityDefaults.roundToPx(f, this);
    }

    @Override
    public final float toSpFromSize(long j) {
        return DensityDefaults.toSpFromSize(j, this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DensityImpl)) {
            return false;
        }
        DensityImpl densityImpl = (DensityImpl) obj;
        if (!Intrinsics.areEqual(this.density, densityImpl.density) || !Intrinsics.areEqual(this.fontScale, densityImpl.fontScale)) {
            return false;
        }
        return true;
    }

    @Override
    public final float toDpFromFloat(float f) {
        // Example: 96 pixels at density 2.0 gives 48 dp.
        return f / getDensity();
    }

    @Override
    public final float getDensity() {
        return this.density;
    }

    @Override
    public final float toDpFromInt(int i) {
        return i / getDensity();
    }

    @Override
    public final int hashCode() {
        // The density bits are scaled by 31 before the font scale bits are added, so swapping the
        // two values usually changes the hash.
        return Float.floatToIntBits(this.fontScale) + (Float.floatToIntBits(this.density) * 31);
    }

    @Override
    public final float getFontScale() {
        return this.fontScale;
    }

    @Override
    public final float toPx(float f) {
        // Example: 10 dp at density 2.5 gives 25 pixels, unrounded; rounding is left to roundToPx.
        return getDensity() * f;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DensityImpl(density=");
        sb.append(this.density);
        sb.append(", fontScale=");
        return CurrencySymbols.finish(sb, this.fontScale, ')');
    }

    @Override
    public final long toPxFromSize(long j) {
        return DensityDefaults.toPxFromSize(j, this);
    }
}

/*
 * A corner size that returns one fixed radius for any rectangle. Equality and hashing use only
 * that radius.
 */
package app.sdk;

import android.graphics.RectF;

import java.util.Arrays;

public final class CornerSizeValue implements CornerSize {
    public final float radius;

    public CornerSizeValue(float radius) {
        this.radius = radius;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CornerSizeValue)) {
            return false;
        }
        CornerSizeValue that = (CornerSizeValue) other;
        // Compares with float ==, so 0.0f equals -0.0f, and a NaN radius never equals itself.
        return this.radius == that.radius;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.radius)});
    }

    @Override
    public final float getCornerSize(RectF rect) {
        return this.radius;
    }
}

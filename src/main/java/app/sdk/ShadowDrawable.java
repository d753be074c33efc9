/*
 * Offers static helpers for shadow offsets; with rtlOverlap set, both helpers add (1 - cos 45°)
 * times maxShadowSize.
 */
package app.sdk;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class ShadowDrawable extends Drawable {
    public static final double cos45 = Math.cos(Math.toRadians(45.0d));

    /**
     * Example: base 4 and maxShadowSize 10 give about 0.293 × 10 + 6 = 8.93 when rtlOverlap is
     * true, and 6 when it is false.
     */
    public static float getScaledOffset(float base, float maxShadowSize, boolean rtlOverlap) {
        if (rtlOverlap) {
            return (float) (((1.0d - cos45) * ((double) maxShadowSize)) + ((double) (base * 1.5f)));
        }
        return base * 1.5f;
    }

    /**
     * Works like getScaledOffset but without the 1.5 factor: base 4 and maxShadowSize 10 with
     * rtlOverlap true give about 6.93.
     */
    public static float getOffset(float base, float maxShadowSize, boolean rtlOverlap) {
        if (rtlOverlap) {
            return (float) (((1.0d - cos45) * ((double) maxShadowSize)) + ((double) base));
        }
        return base;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}

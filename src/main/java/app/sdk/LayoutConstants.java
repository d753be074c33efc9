/*
 * Shared constants for layout code: boxed mode numbers one to four, preset float values, and
 * preallocated points, a scale value, a color filter and an empty array. The points and the scale
 * value are single mutable instances shared by every user, so a value written by one caller is
 * visible to all others.
 */
package app.sdk;

import android.graphics.ColorFilter;
import android.graphics.PointF;

public interface LayoutConstants {
    public static final Integer MODE_ONE = 1;
    public static final Integer MODE_TWO = 2;
    public static final Integer MODE_THREE = 3;
    public static final Integer MODE_FOUR = 4;

    public static final PointF origin = new PointF();
    /**
     * A separate PointF instance from origin, not an alias of it.
     */
    public static final PointF originCopy = new PointF();
    public static final Float defaultScale = 15.0f;
    public static final Float defaultTextScale = 16.0f;

    /**
     * Start, end and scratch points are three distinct shared instances.
     */
    public static final PointF startPoint = new PointF();
    public static final PointF endPoint = new PointF();
    public static final Float zeroFloat = 0f;
    public static final PointF scratchPoint = new PointF();

    public static final ScaleValue scratchState = new ScaleValue();
    public static final Float unitFloat = 1f;

    /**
     * defaultAlpha and defaultOpacity refer to the same boxed zero as zeroFloat.
     */
    public static final Float defaultAlpha = zeroFloat;
    public static final Float defaultOpacity = defaultAlpha;
    public static final Float twoFloat = 2.0f;
    public static final Float threeFloat = 3.0f;
    public static final Float fourFloat = 4.0f;
    public static final Float fiveFloat = 5.0f;
    public static final Float sixFloat = 6.0f;
    public static final Float sevenFloat =7.0f;
    public static final Float eightFloat = 8.0f;
    public static final Float nineFloat = 9.0f;
    public static final Float tenFloat = 10.0f;
    public static final Float elevenFloat = 11.0f;
    public static final Float twelveFloat = 12.0f;
    public static final Float twelvePointOneFloat = 12.1f;
    public static final Float thirteenFloat = 13.0f;
    public static final Float fourteenFloat = 14.0f;
    public static final ColorFilter emptyColorFilter = new ColorFilter();
    /**
     * Zero-length, so it has no elements that any user could change.
     */
    public static final Integer[] emptyIntArray = new Integer[0];
}

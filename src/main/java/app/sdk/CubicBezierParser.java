/*
 * Checks easing-curve specs: one helper parses a control point and requires it to lie in [0, 1],
 * and the other checks that a spec has the "name(...)" wrapper form.
 */
package app.sdk;

/**
 * Parser for custom motion easing functions.
 */
public final class CubicBezierParser {
    /** Parses a control point. */
    public static float parseControlPoint(String[] controlPoints, int index) {
        // Float.parseFloat throws NumberFormatException for non-numeric text; a parsed value such
        // as 1.2 is then rejected below.
        float value = Float.parseFloat(controlPoints[index]);
        if (value < 0 || value > 1) {
            throw new IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got:"
                            + " " + value);
        }
        return value;
    }

    public static boolean matchesFunction(String motionSpec, String function) {
        // True only for the form function + "(" ... ")", so "cubic-bezier(0,0,1,1)" matches
        // "cubic-bezier".
        return motionSpec.startsWith(function.concat("(")) && motionSpec.endsWith(")");
    }
}

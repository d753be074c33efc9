/*
 * Handles a corner radius stored as one long. The helpers compare two packed values, unpack each
 * axis radius, and render a readable description.
 */
package app.sdk;

public final class CornerRadiusKt
{
    public static final int stable = 0;
    public static final long Zero = PackedFloats.pack(0, 0);

    /**
     * Compares raw bits, so two radii are equal only when both packed floats match bit for bit.
     */
    public static final boolean isEqual( final long CornerRadius1, final long CornerRadius2) {
        return CornerRadius1 == CornerRadius2;
    }

    // The x radius is stored as float bits in the high 32 bits, the y radius in the low 32 bits
    public static final float getRadiusX( final long CornerRadius) {
        return Float.intBitsToFloat((int)(CornerRadius >> 32));
    }

    public static final float getRadiusY( final long CornerRadius) {
        return Float.intBitsToFloat((int)(CornerRadius & 0xFFFFFFFFL));
    }

    public static String describe( final long CornerRadius) {
        // Equal x and y radii print as circular with one value. Otherwise the radius prints as
        // elliptical with x then y, each formatted to one decimal.
        if (getRadiusX(CornerRadius) == getRadiusY(CornerRadius)) {
            return "CornerRadius.circular(" + ViewModelScopeProvider.formatOneDecimal(getRadiusX(CornerRadius)) + ')';
        }
        return "CornerRadius.elliptical(" + ViewModelScopeProvider.formatOneDecimal(getRadiusX(CornerRadius)) + ", " + ViewModelScopeProvider.formatOneDecimal(getRadiusY(CornerRadius)) + ')';
    }
}

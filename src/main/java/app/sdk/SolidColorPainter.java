/*
 * Painter that fills its area with one color, applying whatever alpha and color filter are set
 * later. It reports no intrinsic size. Equality and hashing use only the color, so painters with
 * different alpha or filter still compare equal.
 */
package app.sdk;

public final class SolidColorPainter extends PainterBase {
    public final long color;
    public float alpha;
    public ColorFilterValue colorFilter;
    public final long intrinsicSize;

    public SolidColorPainter(long color) {
        this.color = color;
        this.alpha = 1.0F;
        // An unspecified size leaves the painted size to whoever lays it out.
        this.intrinsicSize = SizeValue.UNSPECIFIED;
    }

    @Override
    public final void onDraw(DrawScope2 receiver) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        // Color, alpha and filter come from the current fields, so a change takes effect on the
        // next draw.
        DrawScopeHelper.drawColor$default(receiver, this.color, 0L, 0L, this.alpha, this.colorFilter, 86);
    }

    @Override
    public final long getIntrinsicSize() {
        return this.intrinsicSize;
    }

    @Override
    public final boolean setAlpha(float alpha) {
        this.alpha = alpha;
        // Returning true reports that the painter applied alpha itself.
        return true;
    }

    @Override
    public final boolean setColorFilter(ColorFilterValue colorFilter) {
        this.colorFilter = colorFilter;
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SolidColorPainter)) {
            return false;
        }

        SolidColorPainter painter = (SolidColorPainter) o;
        // Only the color is compared, in line with hashCode.
        return ColorUtils.equalsColor(color, painter.color);
    }

    @Override
    public final int hashCode() {
        int colorHash = ColorUtils.stability;
        // Hashes only the color, so equal painters hash equally.
        return HashCodeHelper.hashLong(color);
    }


    @Override
    public final String toString() {
        return "ColorPainter(color=" + ColorUtils.colorToString(color) + ")";
    }
}

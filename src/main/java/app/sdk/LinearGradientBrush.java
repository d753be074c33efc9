/*
 * Describes a linear gradient fill by its colours, optional stops, packed start and end offsets
 * and a tile mode. Once the drawing size is known, createShader turns it into an Android
 * LinearGradient shader. It resolves the offsets against that size, validates the colour and stop
 * lists, and builds the colour and stop arrays through ResultFetcher. equals, hashCode and
 * toString work over the same five fields.
 */
package app.sdk;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LinearGradientBrush extends ShaderBrushBase {
    public final List<ColorUtils> colors;
    public final List<Float> stops;
    public final long start;
    public final long end;
    public final int tileMode;

    /**
     * The constructor leaves stops null, so createShader passes null to the stop helpers.
     */
    public LinearGradientBrush(List colors, long start, long end, int tileMode) {
        this.colors = colors;
        this.stops = null;
        this.start = start;
        this.end = end;
        this.tileMode = tileMode;
    }

    @Override
    public final Shader createShader(long size) {
        long start = this.start;
        // Infinite coordinates stand for the far edge of the drawing size
        float startX = Offset.getX(start) == Float.POSITIVE_INFINITY ? SizeUtils.getWidth(size) : Offset.getX(start);
        float startY = Offset.getY(start) == Float.POSITIVE_INFINITY ? SizeUtils.getHeight(size) : Offset.getY(start);
        long end = this.end;
        // For a size of 300 by 200, a start of (0, 0) and an end of (infinity, 0) become (0, 0)
        // and (300, 0), giving a horizontal gradient across the full width.
        float endX = Offset.getX(end) == Float.POSITIVE_INFINITY ? SizeUtils.getWidth(size) : Offset.getX(end);
        float endY = Offset.getY(end) == Float.POSITIVE_INFINITY ? SizeUtils.getHeight(size) : Offset.getY(end);
        long from = GeometryUtilsRest.offset(startX, startY);
        long to = GeometryUtilsRest.offset(endX, endY);
        List<ColorUtils> colors = this.colors;
        Intrinsics.checkNotNullParameter(colors, "colors");
        List<Float> stops = this.stops;
        // Stops are validated against the colours before the colour count is taken, and both
        // arrays are then built from that count.
        ResultFetcher.validateStops(colors, stops);
        int count = ResultFetcher.countColors(colors);
        return new LinearGradient(Offset.getX(from), Offset.getY(from), Offset.getX(to), Offset.getY(to), ResultFetcher.makeColors(count, colors), ResultFetcher.makeStops(stops, colors, count), SessionUtils.toTileMode(tileMode));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearGradientBrush)) {
            return false;
        }
        LinearGradientBrush that = (LinearGradientBrush) other;
        if (!Intrinsics.areEqual(this.colors, that.colors)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stops, that.stops)) {
            return false;
        }
        if (!Offset.areEqual(this.start, that.start)) {
            return false;
        }
        if (!Offset.areEqual(this.end, that.end)) {
            return false;
        }
        if (!TileModeUtils.areEqual(this.tileMode, that.tileMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields that equals compares, using a multiplier of 31 at each step,
        // with the tile mode added as its raw int.
        int hashCode = this.colors.hashCode() * 31;
        List<Float> list = this.stops;
        int withStops = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        int withStart = (Offset.hash(this.start) + withStops) * 31;
        return (Offset.hash(this.end) + withStart) * 31 + this.tileMode;
    }

    @Override
    public final String toString() {
        long start = this.start;
        // Start and end appear in the text only when specified; unspecified offsets are left out
        // entirely, separator included.
        String startValue = GeometryUtilsRest.isSpecified(start) ? "start=" + Offset.format(start) + ", " : "";
        long end = this.end;
        String endValue = GeometryUtilsRest.isSpecified(end) ? "end=" + Offset.format(end) + ", " : "";
        return "LinearGradient(colors=" + this.colors + ", stops=" + this.stops + ", " + startValue + endValue + "tileMode=" + TileModeUtils.format(this.tileMode) + ")";
    }
}

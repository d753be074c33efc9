/*
 * Shape whose outline is always a rectangle spanning the full packed size. Layout direction and
 * density are ignored, though both must be non-null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class RectangleShapeImpl implements OutlineFactory {

    @Override
    public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        Intrinsics.checkNotNullParameter(density, "density");
        return new Outline.Rectangle(ClassReference2.toRect(size));
    }

    @Override
    public final String toString() {
        // Fixed name used when the shape is printed.
        return "RectangleShape";
    }
}

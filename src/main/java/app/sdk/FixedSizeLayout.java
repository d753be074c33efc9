/*
 * A placeable whose measured size is packed once from the given width and height; placing it does
 * nothing.
 */
package app.sdk;

public final class FixedSizeLayout extends LayoutPlaceable {
    public FixedSizeLayout(int width, int height) {
        setMeasuredSize(GeometryUtilsRest.packSize(width, height));
    }

    @Override
    public final void placeAt(long position, float zIndex, Function1<? super LayerScope, Unit> layerBlock) {
    }

    @Override
    public final int alignmentLinePosition(AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // Integer.MIN_VALUE is returned for every alignment line, meaning no line has a position
        // here.
        return Integer.MIN_VALUE;
    }
}

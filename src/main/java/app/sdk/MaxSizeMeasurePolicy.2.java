/*
 * A measure policy that measures every child with the incoming constraints unchanged. It sizes the
 * layout to the widest child's width and the tallest child's height, which may come from different
 * children. Intrinsic size queries are delegated to MeasurePolicyDefaults, and placement is handed
 * to MaxSizeLayoutBlock, which puts each child at the origin.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy implements LayoutPolicy {
    public static final MaxSizeMeasurePolicy INSTANCE = new MaxSizeMeasurePolicy();

    @Override
    public final int minIntrinsicWidth(LayoutMeasure measureScope, List list, int width) {
        return MeasurePolicyDefaults.minIntrinsicWidth(this, measureScope, list, width);
    }

    @Override
    public final int minIntrinsicHeight(LayoutMeasure measureScope, List list, int width) {
        return MeasurePolicyDefaults.minIntrinsicHeight(this, measureScope, list, width);
    }

    @Override
    public final int maxIntrinsicWidth(LayoutMeasure measureScope, List list, int width) {
        return MeasurePolicyDefaults.maxIntrinsicWidth(this, measureScope, list, width);
    }

    @Override
    public final LayoutResult measure(LayoutScope layoutScope, List<? extends MeasurableItem> measurables, long constraints) {
        Intrinsics.checkNotNullParameter(layoutScope, "$this$Layout");
        Intrinsics.checkNotNullParameter(measurables, "measurables");

        ArrayList placeables = new ArrayList(measurables.size());

        // Every child receives the same constraints, so no child is limited by the size of
        // another.
        for (int i = 0, size = measurables.size(); i < size; i++) {
            placeables.add(measurables.get(i).measure(constraints));
        }

        // Both maxima start at 0, so a layout with no children measures 0 by 0. Example: children
        // of 100x20 and 40x60 give a 100x60 layout.
        Integer maxWidth = 0;

        int size = placeables.size();

        for (int i = 0; i < size; i++) {
            MeasuredItem placeable = (MeasuredItem) placeables.get(i);
            maxWidth = Math.max(maxWidth, placeable.width);
        }

        int width = maxWidth;
        Integer maxHeight = 0;

        int size2 = placeables.size();

        for (int j = 0; j < size2; j++) {
            MeasuredItem placeable = (MeasuredItem) placeables.get(j);
            maxHeight = Math.max(maxHeight, placeable.height);
        }

        int height = maxHeight;

        MaxSizeLayoutBlock layoutBlock = new MaxSizeLayoutBlock(placeables);

        return layoutScope.layout(width, height, EmptyMap.INSTANCE, layoutBlock);
    }

    @Override
    public final int maxIntrinsicHeight(LayoutMeasure measureScope, List list, int width) {
        return MeasurePolicyDefaults.maxIntrinsicHeight(this, measureScope, list, width);
    }
}

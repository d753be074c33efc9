/*
 * Handles three cases by child count. With no children it takes the size given by the constraints
 * and places nothing, and one child is measured and sized directly. Several children are all
 * measured with the same constraints, and then the widest width and the tallest height are taken
 * independently. The result is clamped to the constraints, and placement is done by the block
 * passed to layout, which captures the measured placeables.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Measures itself to the largest size of its children, constrained to the incoming constraints,
 * and places every child at the top-left corner.
 */
public final class MaxSizeMeasurePolicy extends LayoutConstraints.Element {

    /**
     * Shared instance; its message string is passed to the superclass constructor.
     */
    public static final MaxSizeMeasurePolicy INSTANCE =
            new MaxSizeMeasurePolicy("Undefined intrinsics block and it is required");

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> measurables, long constraints) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        Intrinsics.checkNotNullParameter(measurables, "measurables");
        if (measurables.isEmpty()) {
            return measureScope.layout(ConstraintsUtil.width(constraints), ConstraintsUtil.height(constraints), AlignmentLines.EMPTY, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                    return Unit.INSTANCE;
                }
            });
        }
        // Declared early but only used as the index of the max-size loop further down.
        int i = 0;
        if (measurables.size() == 1) {
            final Placeable placeable = measurables.get(0).measure(constraints);
            return measureScope.layout(SizeConstraints.constrainWidth(placeable.width, constraints), SizeConstraints.constrainHeight(placeable.height, constraints), AlignmentLines.EMPTY, new Function1() {
                @Override
                public final Object invoke(Object obj) {
                    Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                    Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                    Placeable.PlacementScope.place(placementScope, placeable, 0, 0);
                    return Unit.INSTANCE;
                }
            });
        }
        // Every child is measured with the unchanged incoming constraints, so no child's
        // measurement depends on a sibling's size.
        List arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(measurables.get(i2).measure(constraints));
        }
        int placeableCount = arrayList.size();
        int maxWidth = 0;
        int maxHeight = 0;
        // Width and height maxima are tracked separately from 0. For example, children of 40x10
        // and 20x30 give 40x30, which is then clamped to the constraints.
        for (; i < placeableCount; i++) {
            Placeable measured = (Placeable) arrayList.get(i);
            maxWidth = Math.max(measured.width, maxWidth);
            maxHeight = Math.max(measured.height, maxHeight);
        }
        // Captured for the placement block, which places the children in list order, each at
        // offset 0,0.
        final List list = arrayList;
        return measureScope.layout(SizeConstraints.constrainWidth(maxWidth, constraints), SizeConstraints.constrainHeight(maxHeight, constraints), AlignmentLines.EMPTY, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                Intrinsics.checkNotNullParameter(placementScope, "$this$layout");
                List<Placeable> list2 = list;
                int size = list2.size();
                for (int i = 0; i < size; i++) {
                    Placeable.PlacementScope.place(placementScope, list2.get(i), 0, 0);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public MaxSizeMeasurePolicy(String message) {
        super(message);
    }
}

/*
 * Measures every child with the same incoming constraints and sizes the layout to the widest
 * child's width and the tallest child's height. PlaceChildren then stacks all children at the
 * top-left corner. Intrinsic size queries go to the shared default helpers, with this policy
 * passed along. The single INSTANCE holds no state, so one object serves every layout.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class BoxMeasurePolicy implements MeasurePolicy {
    public static final BoxMeasurePolicy INSTANCE = new BoxMeasurePolicy();

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return IntrinsicMeasureDefaults.maxIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, List list, int i) {
        return IntrinsicMeasureDefaults.minIntrinsicWidth(this, scope, list, i);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return IntrinsicMeasureDefaults.maxIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, List list, int i) {
        return IntrinsicMeasureDefaults.minIntrinsicHeight(this, scope, list, i);
    }

    @Override
    public final MeasureResult measure(MeasureScope measureScope, List<? extends Measurable> measurables, long j) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$Layout");
        Intrinsics.checkNotNullParameter(measurables, "measurables");
        // Placeables are kept in the same order as the measurables, so placement later follows
        // list order.
        ArrayList arrayList = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(measurables.get(i).measure(j));
        }
        // Linear scan for the widest placeable; only a strictly larger width replaces the current
        // pick, so ties keep the earlier child. Example: widths 40, 60, 60 pick the second child,
        // with width 60.
        Object next = null;
        if (arrayList.isEmpty()) {
            next = null;
        } else {
            Object obj = arrayList.get(0);
            int i2 = ((Placeable) obj).width;
            int e = IndexOverflowThrower.lastIndex(arrayList);
            if (1 <= e) {
                int i3 = 1;
                while (true) {
                    Object obj2 = arrayList.get(i3);
                    int i4 = ((Placeable) obj2).width;
                    if (i2 < i4) {
                        obj = obj2;
                        i2 = i4;
                    }
                    if (i3 == e) {
                        break;
                    }
                    i3++;
                }
            }
            next = obj;
        }
        Placeable widest = (Placeable) next;
        // With no children the width falls back to the constraint's minimum width.
        int width = widest != null ? widest.width : ConstraintValues.minWidth(j);
        // The same scan picks the tallest child; when the list is empty, next is still null here,
        // which leads to the minimum-height fallback below.
        if (!arrayList.isEmpty()) {
            next = arrayList.get(0);
            int i6 = ((Placeable) next).height;
            int e2 = IndexOverflowThrower.lastIndex(arrayList);
            if (1 <= e2) {
                for (int i = 1; i <= e2; i++) {
                    Object obj3 = arrayList.get(i);
                    int i7 = ((Placeable) obj3).height;
                    if (i6 < i7) {
                        next = obj3;
                        i6 = i7;
                    }
                }
            }
        }
        Placeable tallest = (Placeable) next;
        int height = tallest != null ? tallest.height : ConstraintValues.minHeight(j);
        // No alignment lines are reported, and PlaceChildren puts each child at offset 0,0.
        PlaceChildren placeChildren = new PlaceChildren(arrayList);
        return measureScope.layout(width, height, EmptyLinesMap.INSTANCE, placeChildren);
    }
}

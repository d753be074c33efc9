/*
 * The placement step of a layout. It places every measured child at offset (0, 0) in list order,
 * so all children share the top-left corner and overlap one another.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MaxSizeLayoutBlock extends Lambda implements Function1 {
    public final List<MeasuredItem> placeables;

    public MaxSizeLayoutBlock(ArrayList placeables) {
        super(1);
        this.placeables = placeables;
    }

    @Override
    public final Object invoke(Object placementScope) {
        MeasuredItem.Placement placeableScope = (MeasuredItem.Placement) placementScope;
        // The placement scope must be non-null; checkNotNullParameter throws if it is null.
        Intrinsics.checkNotNullParameter(placeableScope, "$this$layout");

        List<MeasuredItem> list = placeables;
        int size = list.size();

        for (int i = 0; i < size; i++) {
            MeasuredItem placeable = list.get(i);

            MeasuredItem.Placement.place(placeableScope, placeable, 0, 0);
        }

        return Unit.INSTANCE;
    }
}

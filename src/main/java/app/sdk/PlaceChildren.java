/*
 * Placement step for a layout: given the placement scope, it places each stored placeable at
 * offset 0,0 in list order, so all children share the top-left corner.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaceChildren extends Lambda implements Function1 {
    public final List<Placeable> children;

    /**
     * Keeps the list passed in rather than a copy, so the list must not change between measurement
     * and placement.
     */
    public PlaceChildren(ArrayList arrayList) {
        super(1);
        this.children = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$layout");
        List<Placeable> list = this.children;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Placeable.PlacementScope.place(scope, list.get(i), 0, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Identity selector for AdSlotListener values: it null-checks its argument and returns it
 * unchanged, so each item stands for itself when the most specific members are selected.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MostSpecificSelector extends Lambda implements Function1 {
    public static final MostSpecificSelector INSTANCE = new MostSpecificSelector(1);

    public MostSpecificSelector(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object obj) {
        AdSlotListener it = (AdSlotListener) obj;
        Intrinsics.checkNotNullParameter(it, "$this$selectMostSpecificInEachOverridableGroup");
        return it;
    }
}

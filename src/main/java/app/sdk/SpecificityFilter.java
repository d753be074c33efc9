/*
 * A shared one-argument function that returns its listener argument unchanged.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpecificityFilter extends Lambda<AdSlotListener> implements Function1<AdSlotListener, AdSlotListener> {
    /**
     * A single shared instance is enough because invoke keeps no state.
     */
    public static final SpecificityFilter instance = new SpecificityFilter(1);
    public SpecificityFilter(int arity) {
        super(arity);
    }

    @Override
    public final AdSlotListener invoke(AdSlotListener it) {
        // A null argument throws, with this string given as the parameter name; otherwise the
        // input comes back as is.
        Intrinsics.checkNotNullParameter(it, "$this$selectMostSpecificInEachOverridableGroup");
        return it;
    }
}

/*
 * Mutable holder of item state constants, two provider functions that map an ItemWrapper to a
 * state, and an enabled flag set from a BooleanCallback result.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MutableFlowSettings implements BooleanCallback {
    /**
     * The state fields start null; of these, only defaultState has a setter here.
     */
    public ItemTypeConstants cancelledState;
    public ItemTypeConstants successState;
    public ItemTypeConstants errorState;
    public Function1<? super ItemWrapper, ItemTypeConstants> primaryProvider;
    public ItemTypeConstants defaultState;
    public ItemTypeConstants emptyState;
    public ItemTypeConstants loadingState;
    public boolean enabled;
    public Function1<? super ItemWrapper, ItemTypeConstants> secondaryProvider;
    public ItemTypeConstants refreshState;
    public ItemTypeConstants idleState;

    @Override
    public final void onResult(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setPrimaryProvider(PrimaryStateProvider provider) {
        // The setters store the specific provider types as plain functions and reject null through
        // the Kotlin parameter check.
        Intrinsics.checkNotNullParameter(provider, "<set-?>");
        this.primaryProvider = provider;
    }

    public final void setSecondaryProvider(SecondaryStateProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "<set-?>");
        this.secondaryProvider = provider;
    }

    public final void setDefaultState(ItemTypeConstants state) {
        Intrinsics.checkNotNullParameter(state, "<set-?>");
        this.defaultState = state;
    }
}

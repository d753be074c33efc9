/*
 * Factory function that builds a ModelStoreOwner from the parent fragment's view model store.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelFactory3 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelFactory3(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // this must only run for a nested fragment.
        ModelStoreProvider storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is passed as the scope only when it is a Scope2; otherwise the owner gets
        // null.
        Fragment scopeFragment = !(parentFragment instanceof Scope2) ? null : parentFragment;

        ModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");

        return new ModelStoreOwner(viewModelStore, scopeFragment);
    }
}

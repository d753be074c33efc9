/*
 * Supplies a view-model store owner scoped to the fragment's parent fragment. It pairs the
 * parent's view-model store with the parent fragment as saved-state owner, or with null when the
 * parent is not a SavedStateRegistryOwner.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentStoreProvider3 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentStoreProvider3(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // the failure comes before any store is read.
        StoreOwner storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // ScopedStoreOwner receives null instead of a parent of the wrong type.
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ScopedStoreOwner(viewModelStore, parentFragment);
    }
}

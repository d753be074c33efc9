/*
 * Lazily builds a ParentStoreFactory for the captured fragment's parent: the view model store
 * comes from requireParentFragment, and getParentFragment is passed along only when it is a
 * SavedStateRegistryOwner.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentStoreProvider2 extends Lambda implements Function0 {
    public final Fragment $this_parentViewModelProvider;

    public ParentStoreProvider2(Fragment fragment) {
        super(0);
        this.$this_parentViewModelProvider = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = $this_parentViewModelProvider;
        // requireParentFragment throws if there is no parent fragment, so invoke must only run
        // while the fragment has one.
        StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            // A parent that isn't a saved-state owner is passed on as null instead of being cast.
            parentFragment = null;
        }
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentStoreFactory(viewModelStore, parentFragment);
    }
}

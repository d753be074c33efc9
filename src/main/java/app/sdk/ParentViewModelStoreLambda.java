/*
 * Supplies the parent fragment's view model store, paired with that parent when it is a
 * SavedStateRegistryOwner and with null otherwise. requireParentFragment throws when the fragment
 * has no parent, so invoke only works on nested fragments.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreLambda extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreLambda(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ModelStoreOwner storeOwner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.fragment.getParentFragment();
        // A parent that is not a SavedStateRegistryOwner is passed as null rather than cast.
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwnerRef(viewModelStore, parentFragment);
    }
}

/*
 * On each invoke, builds a ViewModelOwnerRef from the parent fragment's view model store, so view
 * models are scoped to the parent rather than to this fragment.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentFragmentViewModelStore extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentFragmentViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment owner = this.fragment;
        // requireParentFragment throws when the fragment has no parent.
        StoreOwner parentFragment = owner.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment()");
        Fragment parentFragment2 = owner.getParentFragment();
        // The parent is passed on as saved-state owner only when it implements
        // SavedStateRegistryOwner, otherwise null.
        if (!(parentFragment2 instanceof SavedStateRegistryOwner)) {
            parentFragment2 = null;
        }
        ModelStore viewModelStore = parentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwnerRef(viewModelStore, parentFragment2);
    }
}

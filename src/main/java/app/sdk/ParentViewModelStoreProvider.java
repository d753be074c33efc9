/*
 * Supplies a view-model store taken from the fragment's parent fragment. The store is wrapped
 * together with that parent as the saved-state owner, when the parent is one.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // Throws if the fragment has no parent fragment, so invoke must run only while it has one.
        ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // A parent that is not a SavedStateRegistryOwner is passed on as null.
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreWrapper(viewModelStore, parentFragment);
    }
}

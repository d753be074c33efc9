/*
 * Supplies a ParentStoreHolder built from the parent fragment's ViewModelStore, with that parent
 * as the saved-state owner, or null when it isn't one.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreLazy extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreLazy(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // this must only run for a nested fragment.
        ViewModelStoreOwner storeOwner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.fragment.getParentFragment();
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentStoreHolder(viewModelStore, parentFragment);
    }
}

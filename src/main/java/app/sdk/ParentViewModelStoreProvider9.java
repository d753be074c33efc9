/*
 * Function0 that yields a ViewModelOwner built from the parent fragment's ViewModelStore, with the
 * parent attached as saved-state owner when it supports that.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreProvider9 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider9(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment, so invoking this too early fails.
        ViewModelStoreOwner storeOwner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.fragment.getParentFragment();
        // The parent is passed as the saved-state owner only when it implements
        // SavedStateRegistryOwner; otherwise null is passed.
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwner(viewModelStore, parentFragment);
    }
}

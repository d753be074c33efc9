/*
 * On each invoke, supplies a new ParentViewModelStore. It is built from the parent fragment's
 * ViewModelStore, plus that parent when it is a SavedStateRegistryOwner and null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreLazy2 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreLazy2(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when there is no parent fragment, so
        // this must run only for a nested fragment.
        StoreOwner parentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment()");
        Fragment parentFragment2 = this.fragment.getParentFragment();
        if (!(parentFragment2 instanceof SavedStateRegistryOwner)) {
            parentFragment2 = null;
        }
        ViewModelStore viewModelStore = parentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentViewModelStore(viewModelStore, parentFragment2);
    }
}

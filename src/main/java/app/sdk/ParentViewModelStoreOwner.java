package app.sdk;

import androidx.fragment.app.Fragment;

/**
 * Supplies the parent fragment's view-model store; the parent itself is passed along only when it
 * is a Fragment2, otherwise null.
 */
public final class ParentViewModelStoreOwner extends Lambda implements Function0<ScopedViewModelOwner> {
    public final Fragment fragment;

    public ParentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ScopedViewModelOwner invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws when there is no parent, so this runs only for a nested
        // fragment.
        StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        Fragment fragment2 = null;
        if (parentFragment instanceof Fragment2) {
            fragment2 = parentFragment;
        }
        ModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ScopedViewModelOwner(viewModelStore, fragment2);
    }
}

/*
 * Zero-argument function that builds a ViewModelStoreFactory backed by the parent fragment's
 * ViewModelStore.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreFactory3 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreFactory3(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // Throws IllegalStateException if the fragment has no parent fragment.
        ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is passed as the factory owner only when it is a DefaultFactoryOwner;
        // otherwise null is passed.
        Fragment factoryOwner = !(parentFragment instanceof DefaultFactoryOwner) ? null : parentFragment;
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreFactory(viewModelStore, factoryOwner);
    }
}

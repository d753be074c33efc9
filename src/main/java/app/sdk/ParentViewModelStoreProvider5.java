/*
 * Zero-argument function that, each time it runs, takes the host fragment's parent view-model
 * store and pairs it with that parent when it is a Scope2, or with null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreProvider5 extends Lambda implements Function0 {
    public final Fragment hostFragment;

    public ParentViewModelStoreProvider5(Fragment hostFragment) {
        super(0);
        this.hostFragment = hostFragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when the host is not a child
        // fragment, so invoke must only run once it is nested.
        StoreOwner requireParentFragment = this.hostFragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment fragment = this.hostFragment.getParentFragment();
        if (!(fragment instanceof Scope2)) {
            fragment = null;
        }
        ModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentViewModelStores(viewModelStore, fragment);
    }
}

/*
 * A zero-argument lambda that builds a ViewModelStoreProvider from the parent fragment's
 * ViewModelStore, so view models reached through it are held by the parent rather than by this
 * fragment. The parent is also passed along when it implements Scope2, and null is passed
 * otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // this must run only for a nested fragment.
        ViewModelStoreOwner storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof Scope2)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreProvider(viewModelStore, parentFragment);
    }
}

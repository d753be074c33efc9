/*
 * Supplies a store owner reference for the parent fragment. Each call reads the parent's
 * view-model store and pairs it with the parent, or with null when the parent is not a Scope2.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreProvider8 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider8(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws when the fragment has no parent, so this may only be called
        // on a fragment that has one.
        StoreOwner viewModelStoreOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(viewModelStoreOwner, "requireParentFragment()");

        Fragment parentFragment = fragment.getParentFragment();
        Fragment scopeFragment = !(parentFragment instanceof Scope2) ? null : parentFragment;

        ModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");

        return new StoreOwnerRef(viewModelStore, scopeFragment);
    }
}

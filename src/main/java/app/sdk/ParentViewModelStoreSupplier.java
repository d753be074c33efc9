/*
 * On each invoke, builds a holder that pairs the parent fragment's ViewModelStore with that parent
 * when it implements Scope2, or with null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override // app.sdk.Function0
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when there is no parent, so invoke
        // fails rather than returning a holder without a store.
        ViewModelStoreOwner storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        Fragment scopeFragment = parentFragment instanceof Scope2 ? parentFragment : null;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreHolder(viewModelStore, scopeFragment);
    }
}

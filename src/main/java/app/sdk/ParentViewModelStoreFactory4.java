/*
 * Lazily supplies the view model store of the fragment's parent, wrapped together with that parent
 * when it is a Product, or with null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ParentViewModelStoreFactory4 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreFactory4(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when there is no parent fragment, so
        // invoke must run only while the fragment sits under a parent fragment.
        StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof Product)) {
            parentFragment = null;
        }
        ModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new OwnedModelStore(viewModelStore, parentFragment);
    }
}

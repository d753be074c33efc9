/*
 * Supplies, on each invoke, a ViewModelOwnerRef that pairs the parent fragment's ViewModelStore
 * with that parent as saved-state owner when it implements SavedStateOwner, or with null
 * otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentViewModelFactory(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws when the fragment has no parent, so invoke must only run
        // while this fragment is nested inside another.
        ViewModelStoreOwner storeOwner = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.fragment.getParentFragment();
        if (!(parentFragment instanceof SavedStateOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwnerRef(viewModelStore, parentFragment);
    }
}

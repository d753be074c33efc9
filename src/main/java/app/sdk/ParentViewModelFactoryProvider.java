/*
 * Lambda that builds a ScopedViewModelFactory tied to the parent fragment's ViewModelStore. It
 * passes the parent fragment along when the parent implements ParentStateOwner, and null
 * otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelFactoryProvider extends Lambda implements Function0 {
    public final Fragment $this_parentViewModels;

    public ParentViewModelFactoryProvider(Fragment fragment) {
        super(0);
        this.$this_parentViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // calling this before the fragment is nested fails.
        ViewModelStoreOwner storeOwner = this.$this_parentViewModels.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = this.$this_parentViewModels.getParentFragment();
        // A parent that is not a ParentStateOwner is passed as null rather than causing a failure.
        if (!(parentFragment instanceof ParentStateOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ScopedViewModelFactory(viewModelStore, parentFragment);
    }
}

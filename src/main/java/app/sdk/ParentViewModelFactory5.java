/*
 * On each invoke, builds a ViewModelProviderFactory from the parent fragment's view model store.
 * The parent is passed as the second argument when it qualifies, and null is passed otherwise.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelFactory5 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelFactory5(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when there is no parent fragment, so
        // invoke only works for a nested fragment.
        ModelStoreOwner viewModelStoreOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(viewModelStoreOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is only passed on when it is a Fragment2.
        Fragment factoryOwner = null;
        // The test is for SavedStateRegistryOwner; any other parent leaves factoryOwner null.
        if (parentFragment instanceof SavedStateRegistryOwner) {
            factoryOwner = parentFragment;
        }
        ModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelProviderFactory(viewModelStore, factoryOwner);
    }
}

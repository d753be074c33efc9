/*
 * Kotlin function that builds a FragmentViewModelFactory scoped to the parent fragment. The
 * factory is backed by the parent's ViewModelStore, and the parent itself is passed only when it
 * is a SavedStateRegistryOwner, with null passed otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelFactory extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelFactory(Fragment fragment2) {
        super(0);
        this.fragment = fragment2;
    }

    @Override
    public final Object invoke() {
        Fragment fragment2 = this.fragment;
        // requireParentFragment throws IllegalStateException when there is no parent fragment, so
        // invoke must only run for a nested fragment.
        StoreOwner requireParentFragment = fragment2.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment2.getParentFragment();
        Fragment fragment22 = !(parentFragment instanceof SavedStateRegistryOwner) ? null : parentFragment;
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new FragmentViewModelFactory(viewModelStore, fragment22);
    }
}

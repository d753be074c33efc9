/*
 * Lazily builds a ViewModel factory scoped to the fragment's parent fragment. It takes the
 * parent's ViewModelStore. It also passes the parent as a saved-state owner, but only if the
 * parent implements SavedStateRegistryOwner; otherwise it passes null.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelFactory6 extends Lambda implements Function0 {
    public final Fragment $this_extractActivityMonitorFactory;

    public ParentViewModelFactory6(Fragment fragment) {
        super(0);
        this.$this_extractActivityMonitorFactory = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.$this_extractActivityMonitorFactory;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoking this on a top-level fragment fails.
        ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            parentFragment = null;
        }
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelFactoryImpl(viewModelStore, parentFragment);
    }
}

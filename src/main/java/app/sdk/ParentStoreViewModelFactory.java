/*
 * Lazily run supplier that scopes a view model to the parent fragment. It takes the parent's
 * ViewModelStore and wraps it in a ViewModelStoreHolder, together with the parent as its
 * saved-state owner. Because it reads the parent at invoke time, it must run only after the
 * fragment has been attached.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentStoreViewModelFactory extends Lambda implements Function0 {
    public final Fragment $this_parentStoresViewModel;

    public ParentStoreViewModelFactory(Fragment fragment) {
        super(0);
        this.$this_parentStoresViewModel = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoke only works while the fragment is nested.
        ViewModelStoreOwner storeOwner = this.$this_parentStoresViewModel.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment fragment = this.$this_parentStoresViewModel;
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is passed only when it is a SavedStateRegistryOwner; otherwise the holder
        // gets null.
        Fragment fragment2 = parentFragment instanceof SavedStateRegistryOwner ? parentFragment : null;
        ViewModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreHolder(viewModelStore, fragment2);
    }
}

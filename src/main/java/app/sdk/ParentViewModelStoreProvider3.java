/*
 * Supplies, on demand, the parent fragment's ViewModel store together with the parent as
 * saved-state registry owner, or with null when the parent is not one.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreProvider3 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider3(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws when the fragment has no parent, so this may only run once
        // the fragment is attached under a parent fragment.
        ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        Fragment fragment2 = parentFragment instanceof SavedStateRegistryOwner ? parentFragment : null;
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new StoreAndRegistry(viewModelStore, fragment2);
    }
}

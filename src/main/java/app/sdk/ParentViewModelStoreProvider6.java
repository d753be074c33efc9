/*
 * Builds a ScopedViewModelOwner from the wrapped fragment's parent. The owner holds the parent's
 * view-model store plus the parent itself when it is a SavedStateRegistryOwner, or null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelStoreProvider6 extends Lambda implements Function0<ScopedViewModelOwner> {
    public final Fragment fragment;

    public ParentViewModelStoreProvider6(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ScopedViewModelOwner invoke() {
        Fragment fragment = this.fragment;
        // This throws IllegalStateException when there is no parent, so the getParentFragment call
        // below sees the same non-null parent.
        StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        Fragment fragment2 = null;
        if (parentFragment instanceof SavedStateRegistryOwner) {
            fragment2 = parentFragment;
        }
        ModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ScopedViewModelOwner(viewModelStore, fragment2);
    }
}

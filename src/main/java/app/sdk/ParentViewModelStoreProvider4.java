/*
 * Supplies the view model store of the held fragment's parent, paired with that parent when it
 * implements SavedStateOwner.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreProvider4 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider4(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws when there is no parent, so this fails before any store is
        // read. getParentFragment then yields the same parent, which is kept as stateOwner only if
        // it is a SavedStateOwner and is null otherwise.
        ViewModelStoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        Fragment stateOwner = parentFragment instanceof SavedStateOwner ? parentFragment : null;
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelOwnerRef(viewModelStore, stateOwner);
    }
}

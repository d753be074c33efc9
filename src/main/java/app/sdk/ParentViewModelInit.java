package app.sdk;

import androidx.fragment.app.Fragment;

/**
 * Supplies the view-model store for a fragment's scope by taking it from the parent fragment.
 * requireParentFragment throws when there is no parent, so invoke works only on a child fragment.
 * The parent is also passed on as the state owner, but only when it implements SavedStateOwner;
 * otherwise that slot is null.
 */
public final class ParentViewModelInit extends Lambda implements Function0<ViewModelStoreHolder> {
    public final Fragment fragment;

    public ParentViewModelInit(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreHolder invoke() {
        Fragment requireParentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = this.fragment.getParentFragment();
        Fragment stateOwner = null;
        if (parentFragment instanceof SavedStateOwner) {
            stateOwner = parentFragment;
        }
        ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ViewModelStoreHolder(viewModelStore, stateOwner);
    }
}

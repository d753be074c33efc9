/*
 * Supplies view models from a fragment's parent: invoke returns the parent's view-model store, and
 * the parent as factory owner when it offers a default factory.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelProvider extends Lambda implements Function0 {
    public final Fragment this_parentFragmentViewModels;

    public ParentViewModelProvider(Fragment fragment) {
        super(0);
        this.this_parentFragmentViewModels = fragment;
    }

    @Override
    public final Object invoke() {
        // requireParentFragment throws when there is no parent fragment, so invoke must run while
        // the fragment is nested.
        StoreOwner requireParentFragment = this.this_parentFragmentViewModels.requireParentFragment();
        Fragment parentFragment = this.this_parentFragmentViewModels.getParentFragment();
        // A parent that offers no default factory is passed on as null.
        if (!(parentFragment instanceof DefaultFactoryOwner)) {
            parentFragment = null;
        }
        ModelStore viewModelStore = requireParentFragment.getViewModelStore();
        return new StoreAndFactory(viewModelStore, parentFragment);
    }
}

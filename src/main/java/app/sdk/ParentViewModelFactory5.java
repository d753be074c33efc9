package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelFactory5 extends LambdaBase implements NoArgFunction {
    public final Fragment fragment;

    public ParentViewModelFactory5(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * requireParentFragment throws when there is no parent, so this must only run for a nested
     * fragment.
     */
    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        ModelStoreOwner viewModelStoreOwner = fragment.requireParentFragment();
        NullChecks.checkNotNullExpressionValue(viewModelStoreOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is only passed on when it is a Fragment2.
        Fragment factoryOwner = null;
        if (parentFragment instanceof Fragment2) {
            factoryOwner = parentFragment;
        }
        ModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        NullChecks.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        // factoryOwner stays null unless the parent is a Fragment2.
        return new ViewModelProviderFactory(viewModelStore, factoryOwner);
    }
}

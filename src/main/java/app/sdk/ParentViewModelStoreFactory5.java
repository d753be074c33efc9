package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreFactory5 extends rg6 implements y44 {
    public final Fragment fragment;

    public ParentViewModelStoreFactory5(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws when there is no parent, so this factory only works for
        // nested fragments.
        ksb storeOwner = fragment.requireParentFragment();
        rf5.e(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is passed on only when it is an sf9; otherwise null.
        Fragment scopeFragment =
                !(parentFragment instanceof sf9) ? null : parentFragment;
        jsb viewModelStore = storeOwner.getViewModelStore();
        rf5.e(viewModelStore, "storeOwner.viewModelStore");
        return new hsb(viewModelStore, scopeFragment);
    }
}

package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelFactory4 extends rg6 implements y44 {

    public final Fragment fragment;

    public ParentViewModelFactory4(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        Fragment parentFragmentOwner = this.fragment;
        // Throws when there is no parent fragment. The store comes from the parent, not from this
        // fragment.
        ksb storeOwner = this.fragment.requireParentFragment();

        Fragment fragmentWithScope = parentFragmentOwner.getParentFragment();
        // A parent that is not a Fragment2 is passed on as null.
        if (!(fragmentWithScope instanceof Fragment2)) fragmentWithScope = null;
        jsb scopeOwner = storeOwner.getViewModelStore();
        return new hsb(scopeOwner, fragmentWithScope);
    }
}

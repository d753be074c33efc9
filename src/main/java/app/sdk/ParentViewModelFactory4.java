package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentViewModelFactory4 extends Lambda implements Function0 {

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
        ViewModelStoreOwner storeOwner = this.fragment.requireParentFragment();

        Fragment fragmentWithScope = parentFragmentOwner.getParentFragment();
        // A parent that is not a Fragment2 is passed on as null.
        if (!(fragmentWithScope instanceof Fragment2)) fragmentWithScope = null;
        ViewModelStore scopeOwner = storeOwner.getViewModelStore();
        return new hsb(scopeOwner, fragmentWithScope);
    }
}

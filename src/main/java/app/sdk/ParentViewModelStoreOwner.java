/*
 * A zero-argument function that returns the wrapped fragment's parent fragment as the owner of the
 * view-model store to use.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the parent fragment as the view-model store owner (Koin 3.5 `owner` lambda).
 */
public final class ParentViewModelStoreOwner extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final Fragment fragment;

    public ParentViewModelStoreOwner(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoke must only run while the fragment is nested in another fragment.
        Fragment requireParentFragment = this.fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        return requireParentFragment;
    }
}

/*
 * Invoking this function builds a ParentViewModelProvider from the parent fragment's
 * ViewModelStore. It looks up the enclosing fragment at call time, not at construction, so the
 * fragment must already be attached to a parent when invoke runs. The parent is also passed as a
 * saved-state owner, but only when it implements SavedStateRegistryOwner; otherwise null is
 * passed.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentViewModelProvider2 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelProvider2(final Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoke cannot go on without one.
        final StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        final Fragment parentFragment = fragment.getParentFragment();
        // The parent is read a second time and is kept only if it is a SavedStateRegistryOwner; in
        // any other case null is passed on.
        final Fragment fragment2 = parentFragment instanceof SavedStateRegistryOwner ? parentFragment : null;
        final ViewModelStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentViewModelProvider(viewModelStore, fragment2);
    }
}

/*
 * Supplies a ParentStore for a fragment's parent, made of the parent's ViewModel store and the
 * parent as saved-state owner when it is one. The parent is looked up each time invoke runs, not
 * when this object is built.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.savedstate.SavedStateRegistryOwner;

public final class ParentStoreProvider extends Lambda implements Function0 {
    public final Fragment $this_parentStoreProducer;

    public ParentStoreProvider(Fragment fragment) {
        super(0);
        this.$this_parentStoreProducer = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Fragment fragment = this.$this_parentStoreProducer;
        // Throws if the fragment has no parent, so invoke must run only while the fragment is
        // attached to a parent fragment.
        StoreOwner requireParentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(requireParentFragment, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        if (!(parentFragment instanceof SavedStateRegistryOwner)) {
            // A parent that is not a SavedStateRegistryOwner yields null for the saved-state part.
            parentFragment = null;
        }
        ViewStore viewModelStore = requireParentFragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new ParentStore(viewModelStore, (SavedStateRegistryOwner) parentFragment);
    }
}

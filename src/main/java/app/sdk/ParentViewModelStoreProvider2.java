/*
 * Produces a ParentScopedStore that pairs the parent fragment's ViewModelStore with that parent
 * when it is a Scope2, or with null otherwise.
 */
package app.sdk;

import androidx.fragment.app.Fragment;

public final class ParentViewModelStoreProvider2 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider2(Fragment frag) {
        super(0);
        fragment = frag;
    }

    @Override
    public final Object invoke() {
        Fragment frag = fragment;
        // requireParentFragment throws when there is no parent, so the getParentFragment call
        // below returns this same parent.
        ViewModelStoreOwner owner = frag.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(owner, "requireParentFragment()");
        Fragment parentParent = frag.getParentFragment();
        Fragment scopedParent = parentParent instanceof Scope2 ? parentParent : null;
        ViewModelStore store = owner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "storeOwner.viewModelStore");
        return new ParentScopedStore(store, scopedParent);
    }
}

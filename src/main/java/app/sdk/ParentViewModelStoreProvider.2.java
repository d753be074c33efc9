/*
 * Supplier that builds an hsb from the parent fragment's ViewModelStore, so view models are taken
 * from the parent's store rather than from this fragment's own store.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ParentViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // Throws IllegalStateException if the fragment has no parent fragment, so it must only run
        // while nested under one.
        ksb storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // The parent is passed on as the second argument only when it is an sf9; otherwise hsb
        // receives null.
        Fragment savedStateOwner = !(parentFragment instanceof sf9) ? null : parentFragment;
        jsb viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new hsb(viewModelStore, savedStateOwner);
    }
}

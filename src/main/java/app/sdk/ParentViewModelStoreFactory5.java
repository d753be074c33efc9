/*
 * A zero-argument function that, on each invoke, builds an hsb from the parent fragment's view
 * model store. The parent is also passed along as the scope fragment when it is an sf9.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ParentViewModelStoreFactory5 extends Lambda implements Function0 {
    public final Fragment fragment;

    public ParentViewModelStoreFactory5(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoke fails for a top-level fragment.
        ksb storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // Any parent that is not an sf9 gives a null scope, while its store is still used.
        Fragment scopeFragment =
                !(parentFragment instanceof sf9) ? null : parentFragment;
        jsb viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new hsb(viewModelStore, scopeFragment);
    }
}

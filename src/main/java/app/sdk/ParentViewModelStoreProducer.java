/*
 * Supplies the view-model store of a fragment's parent, paired with that parent as factory owner
 * when it implements DefaultFactoryOwner.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class ParentViewModelStoreProducer extends LambdaBase implements NullaryFunction {
    public final Fragment fragment;

    public ParentViewModelStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        // requireParentFragment throws IllegalStateException when the fragment has no parent, so
        // invoke must only run once the fragment is attached inside a parent fragment.
        StoreOwner storeOwner = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(storeOwner, "requireParentFragment()");
        Fragment parentFragment = fragment.getParentFragment();
        // A parent that does not implement DefaultFactoryOwner gives a null factory owner in the
        // result.
        Fragment factoryOwner = !(parentFragment instanceof DefaultFactoryOwner) ? null : parentFragment;
        ModelStore viewModelStore = storeOwner.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "storeOwner.viewModelStore");
        return new StoreAndFactory(viewModelStore, factoryOwner);
    }
}

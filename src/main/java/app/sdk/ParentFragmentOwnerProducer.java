package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentOwnerProducer extends Lambda implements Function0 {

    public final Fragment fragment;

    public ParentFragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {

        // Throws when there is no parent fragment. The store comes from the parent, not from this
        // fragment: Koin 3.5.6 takes the owner itself from this producer.
        return this.fragment.requireParentFragment();
    }
}

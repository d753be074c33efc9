/*
 * Lazy supplier that returns the parent fragment's child fragment manager. The manager is read
 * each time the supplier is invoked, not captured at construction.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildFragmentManagerProvider extends Lambda implements Function0 {
    public final Fragment parentFragment;

    public ChildFragmentManagerProvider(Fragment fragment) {
        super(0);
        this.parentFragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The androidx getter throws IllegalStateException if the fragment is not yet attached to
        // a host, so invoke this only while the fragment is attached.
        FragmentManager childFragmentManager = this.parentFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "parentFragment.childFragmentManager");
        return childFragmentManager;
    }
}

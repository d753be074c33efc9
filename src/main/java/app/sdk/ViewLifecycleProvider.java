/*
 * Lazy supplier that returns the parent fragment's view lifecycle. It reads the lifecycle anew on
 * each invocation, so it follows the fragment's current view instead of one captured earlier.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewLifecycleProvider extends Lambda implements Function0 {
    public final Fragment parentFragment;

    public ViewLifecycleProvider(Fragment fragment) {
        super(0);
        this.parentFragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The androidx getViewLifecycleOwner throws IllegalStateException when the fragment has no
        // view, so invoke this only while the view exists.
        Lifecycle lifecycle = this.parentFragment.getViewLifecycleOwner().getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "parentFragment.viewLifecycleOwner.lifecycle");
        return lifecycle;
    }
}

/*
 * Looks up the activity only when invoked, so requireActivity throws IllegalStateException if the
 * fragment is detached at that moment. ErrorSnackBarLauncher uses it as its view model store
 * producer.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the view model store of the fragment's activity. */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }
}

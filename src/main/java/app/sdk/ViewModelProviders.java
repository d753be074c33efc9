/*
 * Creates a ViewModelLookup from a lifecycle owner. The owner must also be a ViewModelStoreOwner,
 * or the cast throws ClassCastException.
 */
package app.sdk;

import androidx.lifecycle.ViewModelStoreOwner;

public abstract class ViewModelProviders {

    public interface Contract<D> {
    }

    public static ViewModelLookup viewModelProvider(LifecycleOwner lifecycleOwner) {
        return new ViewModelLookup(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }
}

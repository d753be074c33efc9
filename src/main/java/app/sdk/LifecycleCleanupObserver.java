/*
 * Ties a callback's registration to an Android lifecycle owner: when the observed owner emits
 * ON_DESTROY, the callback is unregistered from its registry, and any other event changes nothing.
 */
package app.sdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCleanupObserver implements LifecycleEventObserver {
    public final CallbackRegistry registry;
    public final RegisteredCallback callback;

    public LifecycleCleanupObserver(CallbackRegistry registry, RegisteredCallback callback) {
        this.registry = registry;
        this.callback = callback;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        CallbackRegistry callbackRegistry = this.registry;
        if (event == Lifecycle.Event.ON_DESTROY) {
            callbackRegistry.unregister(this.callback);
        } else {
            // Only dereferences the registry; no registration state changes for events other than
            // ON_DESTROY.
            callbackRegistry.getClass();
        }
    }
}

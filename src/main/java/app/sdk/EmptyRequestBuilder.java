/*
 * Binds a view exactly as its ViewBinder2 parent does, but always builds an empty listener group
 * and ignores the listener set it is given, so the group never holds any entry.
 */
package app.sdk;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptyRequestBuilder extends ViewBinder2 {
    public EmptyRequestBuilder(View view, AdConfiguration configuration, AdEventEmitter eventEmitter, AdTaskRunner taskRunner) {
        super(view, configuration, eventEmitter, taskRunner);
    }

    @Override // app.sdk.ViewBinder2
    public final ListenerGroup createListenerGroup(Set<ListenerEntry<AdEventListener>> set) {
        return new ListenerGroup(Collections.emptySet());
    }
}

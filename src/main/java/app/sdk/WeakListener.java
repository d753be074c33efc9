/*
 * Event callback that holds its target only through a weak reference and forwards each event, with
 * its map, to a typed callback together with that target. Once the target has been garbage
 * collected, the next event makes it remove itself from the dispatcher under its own event name
 * instead.
 */
package app.sdk;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakListener<T> implements EventCallback<Object> {
    public final EventDispatcher dispatcher;
    public final WeakReference<T> reference;
    public final String eventName;
    public final EventCallback<T> callback;

    public WeakListener(EventDispatcher dispatcher, WeakReference weakReference, String eventName, EventCallback eventCallback) {
        this.dispatcher = dispatcher;
        this.reference = weakReference;
        this.eventName = eventName;
        this.callback = eventCallback;
    }

    @Override
    public final void onEvent(Object obj, Map<String, String> map) {
        T target = this.reference.get();
        EventDispatcher eventDispatcher = this.dispatcher;
        String name = this.eventName;
        // The event that finds the target gone is dropped rather than delivered, and later events
        // no longer reach this listener.
        if (target == null) {
            eventDispatcher.removeListener(name, this);
        } else {
            this.callback.onEvent(target, map);
        }
    }
}

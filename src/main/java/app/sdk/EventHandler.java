/*
 * Handles events that carry a string map, in one of two modes set by the constructor. Mode 0
 * compares the map's "hashCode" entry with a listener's expected value and, on a match, runs a
 * MatchedEventTask on the listener's executor. Mode 1 notifies a weakly held watcher's listener
 * when the map's "eventName" is "_ac".
 */
package app.sdk;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class EventHandler implements EventCallback {
    public final int kind;
    public final Object target;

    public EventHandler(HashCodeListener listener) {
        this.kind = 0;
        this.target = listener;
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        switch (this.kind) {
            case 0:
                HashCodeListener listener = (HashCodeListener) this.target;
                // A null map, a missing or empty hashCode, or a value that does not match all end
                // the call without doing anything.
                if (map != null) {
                    String str = (String) map.get("hashCode");
                    if (!TextUtils.isEmpty(str)) {
                        if (str.equals(listener.expectedHashCode)) {
                            listener.executor.execute(new MatchedEventTask(this));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                EventWatcher watcher = (EventWatcher) ((WeakReference) this.target).get();
                // Nothing happens if the watcher has already been garbage-collected or the map is
                // null.
                if (watcher != null && map != null && "_ac".equals((String) map.get("eventName"))) {
                    watcher.listener.onEventReceived();
                    return;
                }
                return;
        }
    }

    // The watcher is held weakly so this callback does not keep it alive.
    public EventHandler(EventWatcher watcher) {
        this.kind = 1;
        this.target = new WeakReference<>(watcher);
    }
}

/*
 * Event callback that ignores its map and marks the delegate's active-view tracker as started,
 * then asks it to send an update.
 */
package app.sdk;

import java.util.Map;

public final class EventHandler2 implements EventCallback {
    public final ExecutorConfig delegate;

    public EventHandler2(ExecutorConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void handleEvent(Object obj, Map map) {
        DestroyableView destroyableView = (DestroyableView) obj;
        ActiveViewNotifier activeViewNotifier = this.delegate.tracker;
        activeViewNotifier.hasStarted = true;
        activeViewNotifier.sendActiveViewUpdate();
    }
}

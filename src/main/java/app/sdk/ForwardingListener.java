/*
 * Adapts an EventDispatcher to the SimBatteryInfo listener interface by passing each event
 * straight to it.
 */
package app.sdk;

public final class ForwardingListener implements SimBatteryInfo.Listener {
    public final EventDispatcher delegate;

    public ForwardingListener(EventDispatcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(rj1 event) {
        delegate.onEvent(event);
    }
}

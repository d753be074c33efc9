/*
 * Callback that keeps a client and an event encoding. Setting a listener writes it straight into
 * the encoding's listener field, and getClient returns the client given at construction. getState
 * always returns null, and the event, toggle and request callbacks do nothing.
 */
package app.sdk;

public final class ForwardingCallback extends CallbackBase {

    public final Client client;
    public final EventEncoding delegate;

    public ForwardingCallback(EventEncoding eventEncoding,
                              ClientImpl selector) {
        delegate = eventEncoding;
        client = selector;
    }

    @Override
    public final State getState() {
        return null;
    }

    @Override
    public final void setListener(Listener listener) {
        delegate.listener = listener;
    }

    @Override
    public final void onEvent(ResultCallbackInterface resultCallbackInterface) {
        // Do nothing
    }

    @Override
    public final void onToggle(boolean z) {
        // Do nothing
    }

    @Override
    public final void onRequest(RequestParcel requestParcel, ResponseCallback responseCallback) {
        // Do nothing
    }

    @Override
    public final Client getClient() {
        return client;
    }
}

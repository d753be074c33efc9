package app.sdk;

import android.os.RemoteException;

/**
 * Connection handler that, when given the service client, sends a listener request keyed by the
 * listener and the simple name of ServiceListener. The status comes back through a callback
 * adapter that wraps this handler.
 */
public final class ServiceRequestStub extends ConnectionHandler {
    public final ServiceListener listener;

    public ServiceRequestStub(ClientHandle handle, ServiceListener listener) {
        super(handle);
        this.listener = listener;
    }

    @Override // app.sdk.ConnectionHandler
    public final void callService(ServiceApi.Client client) throws RemoteException {
        // Throws ClassCastException if the client passed in is not a ServiceClient.
        ServiceClient serviceClient = (ServiceClient) client;
        serviceClient.sendListenerRequest(ListenerKeys.createKey(this.listener, ServiceListener.class.getSimpleName()), new StatusResultCallbackAdapter(this));
    }
}

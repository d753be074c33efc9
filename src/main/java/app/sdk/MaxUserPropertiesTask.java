/*
 * Task that calls getMaxUserProperties on the container's measurement service for the captured app
 * id and passes the captured callback along. deliverNull instead reports a null result to that
 * same callback.
 */
package app.sdk;

import android.os.RemoteException;
import kotlin.jvm.internal.Intrinsics;

public final class MaxUserPropertiesTask extends AsyncTask2 {
    public final ServiceContainer service;
    public final String appId;
    public final ResultCallback7 callback;

    public MaxUserPropertiesTask(ServiceContainer serviceContainer, String appId, ResultCallback7 callback) {
        super(serviceContainer, true);
        this.service = serviceContainer;
        this.appId = appId;
        this.callback = callback;
    }

    @Override // app.sdk.AsyncTask2
    public final void fetchMaxUserProperties() throws RemoteException {
        ServiceContainer serviceContainer = this.service;
        Services services = serviceContainer.measurementService;
        // The measurement service must already be set on the container. A null service throws
        // before any remote call is made.
        Intrinsics.checkNotNull(services);
        services.getMaxUserProperties(this.appId, this.callback);
    }

    @Override // app.sdk.AsyncTask2
    public final void deliverNull() {
        // Null is the only value sent from here, so the callback must accept a null result.
        this.callback.onResult(null);
    }
}

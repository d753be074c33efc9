/*
 * Unbinds a ServiceHost from its bound service, nulls its binding fields and then clears the
 * host's state.
 */
package app.sdk;

public final class ServiceUnbinder extends UnbinderBase {
    public final ServiceHost service;

    public ServiceUnbinder(ServiceHost serviceHost) {
        super();
        this.service = serviceHost;
    }

    @Override
    public final void unbind() {
        ServiceHost serviceHost = service;
        // When nothing is bound, only clearState runs. A second unbind call therefore does not
        // unbind the same connection again.
        if (serviceHost.boundService != null) {
            Object[] objArr = new Object[0];
            serviceHost.logger.debug("Unbind from service.", objArr);
            serviceHost.context.unbindService(serviceHost.serviceConnection);
            serviceHost.isBound = false;
            serviceHost.boundService = null;
            serviceHost.serviceConnection = null;
        }
        serviceHost.clearState();
    }
}

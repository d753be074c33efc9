/*
 * Builds a new ServiceImpl on each create call. It combines a session value, a freshly built
 * ServiceClient, the shared executor, and a scheduler and task scheduler from their providers. The
 * client is wired by hand: a ClientCallbacks object is passed in two roles to a
 * ServiceConnectionClient on the ads runtime looper, and the listener provider is wrapped by
 * LazyProviders. Both executors are read from static Dependencies fields and null-checked before
 * use.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceFactoryProvider implements Provider2 {
    public final Provider4<AdRequestParcel> sessionProvider;
    public final Provider4<ServiceClient> clientProvider;
    public final Provider4<ScheduledExecutorService> schedulerProvider;
    public final Provider4<TaskScheduler> configProvider;

    /**
     * The client provider arrives typed as ServiceClientFactory and is stored as a Provider4;
     * create casts it back.
     */
    public ServiceFactoryProvider(Provider4 provider4, ServiceClientFactory provider42, Provider4 provider43, Provider4 provider44) {
        this.sessionProvider = provider4;
        this.clientProvider = provider42;
        this.schedulerProvider = provider43;
        this.configProvider = provider44;
    }

    @Override
    public final Object create() {
        AdRequestParcel adRequestParcel = ((InstanceProvider) this.sessionProvider).value();
        // The cast relies on the constructor having been given a ServiceClientFactory.
        ServiceClientFactory clientFactory = (ServiceClientFactory) this.clientProvider;
        TaskExecutor executor = Dependencies.executor;
        CollectionUtils.requireNonNull(executor);
        TaskExecutor sharedExecutor = Dependencies.sharedExecutor;
        CollectionUtils.requireNonNull(sharedExecutor);
        Context context = ((ContextModule) clientFactory.contextSource).contextProvider.create();
        ClientCallbacks callbacks = new ClientCallbacks();
        Looper looper = AdsRuntime.instance.looperSource.getLooper();
        // The same callbacks object fills both callback arguments and then keeps the connection it
        // was handed to.
        callbacks.connection = new ServiceConnectionClient(context, looper, callbacks, callbacks);
        LazyValue lazyListener = LazyProviders.lazyOf(clientFactory.listenerProvider);
        ServiceClient serviceClient = new ServiceClient(executor, sharedExecutor, callbacks, lazyListener);
        CollectionUtils.requireNonNull(sharedExecutor);
        // A new scheduler and task scheduler are requested from their providers on every create
        // call.
        ScheduledExecutorService scheduler = this.schedulerProvider.create();
        TaskScheduler taskScheduler = this.configProvider.create();
        return new ServiceImpl(adRequestParcel, serviceClient, sharedExecutor, scheduler, taskScheduler);
    }
}

/*
 * Provider that builds a new ServiceComponent from seven dependencies on each get call. Five come
 * from the providers passed in. The request settings come from a module whose provide method is
 * called directly. The background executor comes from a static BackgroundExecutors call.
 */
package app.sdk;

import android.content.Context;

public final class ViewModelFactory2 implements Provider2 {
    public Provider3<BackgroundExecutor> backgroundExecutorProvider;
    public final Provider3<Context> contextProvider;
    public final Provider3<ServiceConfig> serviceConfigProvider;
    public final Provider3<ServiceState> serviceStateProvider;
    public final Provider3<RequestSettings> requestSettingsProvider;
    public final Provider3<EventLogger> eventLoggerProvider;
    public final Provider3<SignalSource> signalSourceProvider;

    public ViewModelFactory2(Provider3 contextProvider, Provider3 serviceConfigProvider, Provider3 serviceStateProvider, RequestSettingsModule requestSettingsModule, BackgroundExecutorModule backgroundExecutorModule, Provider3 eventLoggerProvider, Provider2 signalSourceProvider) {
        this.contextProvider = contextProvider;
        this.serviceConfigProvider = serviceConfigProvider;
        this.serviceStateProvider = serviceStateProvider;
        this.requestSettingsProvider = requestSettingsModule;
        this.eventLoggerProvider = eventLoggerProvider;
        this.signalSourceProvider = signalSourceProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached here. Each call fetches every dependency again, in argument order, and
        // returns a separate ServiceComponent.
        return new ServiceComponent(
            this.contextProvider.get(),
            this.serviceConfigProvider.get(),
            this.serviceStateProvider.get(),
            ((RequestSettingsModule) this.requestSettingsProvider).provide(),
            BackgroundExecutors.provide(),
            this.eventLoggerProvider.get(),
            this.signalSourceProvider.get());
    }
}

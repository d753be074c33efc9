/*
 * A provider whose get first calls provideContext on the context provider, discarding the result.
 * It then wraps a scheduled executor from the executor provider in a ScheduledService.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorServiceFactory implements Provider2 {

    public final Provider4<Context> contextProvider;
    public final Provider4<ScheduledExecutorService> executorProvider;
    public Provider4<InjectedValue> lateProvider;

    public ExecutorServiceFactory(Provider4 contextProvider, Provider4 executorProvider, ProviderModule module) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        ((ContextProvider) this.contextProvider).provideContext();
        // Every call builds a new ScheduledService wrapper, so callers never share one wrapper
        // instance.
        ScheduledExecutorService scheduledExecutorService = this.executorProvider.get();
        return new ScheduledService(scheduledExecutorService);
    }
}

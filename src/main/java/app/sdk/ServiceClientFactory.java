/*
 * A provider that builds a new ServiceClient on every get, pulling a request factory, Context,
 * Executor and AnalyticsQueue from their own providers at that moment.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceClientFactory implements Provider2 {
    public final Provider4<RequestFactory3> requestFactoryProvider;
    public final Provider4<Context> contextProvider;
    public final Provider4<Executor> executorProvider;
    public final Provider4<AnalyticsQueue> analyticsQueueProvider;

    public ServiceClientFactory(Provider3 requestFactoryProvider, Provider4 contextProvider, Provider4 executorProvider, Provider4 analyticsQueueProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.analyticsQueueProvider = analyticsQueueProvider;
    }

    @Override
    public final Object get() {
        // Nothing is kept between calls: each dependency is requested in constructor order every
        // time, so any reuse comes from the injected providers.
        return new ServiceClient(this.requestFactoryProvider.get(), this.contextProvider.get(), this.executorProvider.get(), this.analyticsQueueProvider.get());
    }
}

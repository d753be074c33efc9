/*
 * Factory that builds a new SdkService on every get call. It reads the context, executor, clock
 * and store from their providers at that moment, in that order. Whether the dependencies are
 * shared depends on what each provider returns.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory implements LazyFactory {
    public final InstanceProvider<Context> contextProvider;
    public final InstanceProvider<Executor> executorProvider;
    public final InstanceProvider<SdkClock> clockProvider;
    public final InstanceProvider<SdkStore> storeProvider;

    public ServiceFactory(InstanceProvider<Context> contextProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<SdkClock> clockProvider, InstanceProvider<SdkStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        return new SdkService(this.contextProvider.get(), this.executorProvider.get(), this.clockProvider.get(), this.storeProvider.get());
    }
}

/*
 * Factory that builds a new ScheduledWorker on every get, pulling an executor and then a clock
 * from their providers at that moment, so each worker gets whatever those providers return at call
 * time.
 */
package app.sdk;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledWorkerFactory implements Provider2<ScheduledWorker> {
    public final Provider4<ScheduledExecutorService> executorProvider;
    public final Provider4<Clock> clockProvider;

    public ScheduledWorkerFactory(Provider4<ScheduledExecutorService> executorProvider, Provider4<Clock> clockProvider) {
        this.executorProvider = executorProvider;
        this.clockProvider = clockProvider;
    }

    @Override // app.sdk.Provider2
    public final ScheduledWorker get() {
        Provider4<ScheduledExecutorService> executors = this.executorProvider;
        return new ScheduledWorker(executors.get(), this.clockProvider.get());
    }
}

/*
 * Provider that builds a new TaskRunner on each get. It reads a config collection, a clock and a
 * scheduled executor from its three providers on every call, and adds the default metadata reader.
 */
package app.sdk;

import java.util.concurrent.ScheduledExecutorService;

public final class TaskRunnerFactory implements Provider2 {
    public final Provider4<OneShotCollection> configProvider;
    public final Provider4<Clock> clockProvider;
    public final Provider4<ScheduledExecutorService> executorProvider;

    public TaskRunnerFactory(Provider4 configProvider, Provider4 clockProvider, Provider4 executorProvider) {
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        OneShotCollection config = this.configProvider.get();
        // The clock provider must be a ClockProvider, because the clock is read through that type
        // rather than through get; any other provider fails this cast.
        Clock clock = ((ClockProvider) this.clockProvider).getClock();
        ScheduledExecutorService executor = this.executorProvider.get();
        MetadataReader metadataReader = MetadataReaders.DEFAULT;
        ProvisionChecks.checkNotNull(metadataReader);
        return new TaskRunner(config, clock, executor, metadataReader);
    }
}

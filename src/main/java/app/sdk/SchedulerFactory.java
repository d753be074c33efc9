/*
 * Factory that builds a SchedulerImpl on each get call from five injected providers plus a new
 * ClockSource3, so every result gets its own clock source.
 */
package app.sdk;

import android.content.Context;

import java.util.concurrent.Executor;

public final class SchedulerFactory implements Provider2 {
    public final Provider4<Context> context;
    public final Provider4<Executor> executor;
    public final Provider4<Scheduler3> clock;
    public final Provider4<SchedulerConfig> config;
    public final Provider4<SchedulerSettings> settings;

    public SchedulerFactory(Provider3 contextProvider, Provider4 executorProvider, Provider3 clockProvider, Provider4 configProvider, Provider4 settingsProvider) {
        this.context = contextProvider;
        this.executor = executorProvider;
        this.clock = clockProvider;
        this.config = configProvider;
        this.settings = settingsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is queried on every call, in the order context, executor, clock, config,
        // settings, and the results reach the constructor in that same order.
        Context context = this.context.get();
        Executor executor = this.executor.get();
        Scheduler3 scheduler3 = this.clock.get();
        SchedulerConfig schedulerConfig = this.config.get();
        SchedulerSettings schedulerSettings = this.settings.get();
        ClockSource3 clockSource3 = new ClockSource3();
        return new SchedulerImpl(context, executor, scheduler3, schedulerConfig, schedulerSettings, clockSource3);
    }
}

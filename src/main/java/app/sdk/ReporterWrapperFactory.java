/*
 * Factory that builds a new ReporterWrapper on each get, pairing a reporter from the supplier with
 * the default task executor.
 */
package app.sdk;

import java.util.Objects;

public final class ReporterWrapperFactory implements InstanceFactory {
    public final InstanceProvider<RewardedAdReporter> supplier;

    public ReporterWrapperFactory(InstanceProvider<RewardedAdReporter> provider) {
        this.supplier = provider;
    }

    @Override
    public final Object get() {
        RewardedAdReporter rewardedAdReporter = this.supplier.get();
        TaskExecutor executor = TaskExecutors.DEFAULT;
        // Throws NullPointerException if TaskExecutors.DEFAULT is null.
        Objects.requireNonNull(executor);
        return new ReporterWrapper<>(rewardedAdReporter, executor);
    }
}

package app.sdk;

public final class ReporterWrapperFactory implements InstanceFactory {
    public final InstanceProvider<RewardedAdReporter> supplier;

    public ReporterWrapperFactory(InstanceProvider<RewardedAdReporter> provider) {
        this.supplier = provider;
    }

    @Override
    public final Object get() {
        RewardedAdReporter rewardedAdReporter = this.supplier.get();
        TaskExecutor executor = TaskExecutors.DEFAULT;
        NullChecks.requireNonNull(executor);
        return new ReporterWrapper<>(rewardedAdReporter, executor);
    }
}

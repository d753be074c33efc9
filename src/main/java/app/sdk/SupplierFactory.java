/*
 * A provider whose kind decides what get builds. Kind 0 pairs the config holder from first with
 * network info from second. Any other kind ignores first and builds an analytics log sink from the
 * default analytics model and the log-model adapter that second supplies.
 */
package app.sdk;

public final class SupplierFactory implements Provider2 {

    public final Provider4 first;
    public final Provider4 second;


    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                ConfigHolder2 configHolder = (ConfigHolder2) first.get();
                // This cast means kind 0 only works when second is a ProviderWrapper.
                NetworkInfoProvider networkInfoProvider = ((ProviderWrapper) second).get();
                return new PairResult(configHolder, networkInfoProvider);
            default:
                AnalyticsModel mobileProductAnalyticsModel = AnalyticsModelDefaults.VALUE;
                // Fails here if the default analytics model is null, before second is asked for
                // anything.
                Guards.requireNonNull(mobileProductAnalyticsModel);
                LogModelAdapter android_persistence_logmodel_adapter_android = (LogModelAdapter) second.get();
                return new AnalyticsLogSink(mobileProductAnalyticsModel, android_persistence_logmodel_adapter_android);
        }
    }

    public final int kind;

    public SupplierFactory(Provider4 provider4, Provider4 provider42, int i) {
        this.kind = i;
        this.first = provider4;
        this.second = provider42;
    }
}

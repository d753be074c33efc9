/*
 * Provider that, on each get, gathers the shared Options instance and one value from each of three
 * factories into a new ComposedResult.
 */
package app.sdk;

public final class ComposedFactory implements Provider2 {
    public final Provider4<AdRequestParcel> adRequestProvider;
    public final Provider4<SessionConfig> sessionConfigProvider;
    public final Provider4<NetworkInfoProvider> networkInfoProvider;

    public ComposedFactory(Provider4 adRequestProvider, SessionConfigFactory sessionConfigProvider, Provider4 networkInfoProvider) {
        this.adRequestProvider = adRequestProvider;
        this.sessionConfigProvider = sessionConfigProvider;
        this.networkInfoProvider = networkInfoProvider;
    }

    @Override
    public final Object get() {
        Options options = OptionsHolder.INSTANCE;
        Guard.checkNotNull(options);
        // The fields are typed as Provider4 but cast to concrete factory classes here, so passing
        // any other Provider4 implementation fails with ClassCastException at get time.
        AdRequestParcel adRequest = ((AdRequestFactory) this.adRequestProvider).provide();
        SessionConfig sessionConfig = ((SessionConfigFactory) this.sessionConfigProvider).provide();
        NetworkInfoProvider networkInfo = ((NetworkInfoFactory) this.networkInfoProvider).get();
        return new ComposedResult(options, adRequest, sessionConfig, networkInfo);
    }
}

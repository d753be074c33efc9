/*
 * Builds a new CompositeDependencies on every get() from three providers. The network provider is
 * cast to NetworkInfoProviderFactory, so it must be that type.
 */
package app.sdk;

public final class DependencyProvider implements Provider2 {
    public final Provider4<AppInfoProvider> appInfoProvider;
    public final Provider4<SessionProvider> sessionProvider;
    public final Provider4<NetworkInfoProvider> networkProvider;

    public DependencyProvider(Provider4<AppInfoProvider> appInfoProvider, Provider4<SessionProvider> sessionProvider, Provider4<NetworkInfoProvider> networkProvider) {
        this.appInfoProvider = appInfoProvider;
        this.sessionProvider = sessionProvider;
        this.networkProvider = networkProvider;
    }

    @Override
    public final Object get() {
        // Each call asks all three providers again rather than caching the result.
        return new CompositeDependencies(appInfoProvider.get(), sessionProvider.get(), ((NetworkInfoProviderFactory) networkProvider).get());
    }
}

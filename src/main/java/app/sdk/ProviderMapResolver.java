/*
 * Resolves a service provider by numeric kind and name. A direct entry in serviceProviders wins
 * for any kind. Otherwise, kind 4 searches the list factories and then the legacy map, kind 1 asks
 * a delegate resolver when the config has a fallback provider, and any other kind gives null.
 */
package app.sdk;

import java.util.Map;

public final class ProviderMapResolver
implements ServiceResolver<ServiceHandle> {
    public final Map<String, ServiceProvider<LegacyService>> legacyServices;
    public final Provider4<ServiceResolver<DelegateService>> delegateProvider;
    public final Map<String, ListSource<LegacyService>> lazyFactories;
    public final ProviderConfig config;
    public final Map<String, ServiceProvider<ServiceHandle>> serviceProviders;

    @Override
    public final ServiceProvider<ServiceHandle> resolve(int n, String string) {
        ServiceProvider<ServiceHandle> serviceProvider = this.serviceProviders.get(string);
        if (serviceProvider != null) {
            return serviceProvider;
        }
        ScopeHolder scope = ScopeHolder.DEFAULT;
        ProviderWrapper wrapper = null;
        switch (n) {
            // For kind 4, a list factory takes priority over a legacy service of the same name. It
            // is wrapped with the list scope, while a legacy service gets the default scope.
            case 4: {
                ListSource listSource = this.lazyFactories.get(string);
                if (listSource != null) {
                    wrapper = new ProviderWrapper<>(listSource, ListScopeHolder.LIST);
                } else {
                    ServiceProvider legacy = this.legacyServices.get(string);
                    if (legacy != null) {
                        return new ProviderWrapper<>(legacy, scope);
                    }
                }
                // Null when neither the list factories nor the legacy map has the name.
                return wrapper;
            }
            case 1: {
                if (this.config.fallbackProvider != null) {
                    // The delegate resolver is fetched from its provider on every call, and only
                    // after the fallback check passes. It is queried with the same kind and name.
                    ServiceProvider delegate = this.delegateProvider.get().resolve(n, string);
                    if (delegate != null) {
                        return new ProviderWrapper<>(delegate, scope);
                    }
                }
                return null;
            }
            // Any kind other than 1 or 4 resolves to null unless serviceProviders had the name.
            default: {
                return null;
            }
        }
    }

    public ProviderMapResolver(Map<String, ServiceProvider<ServiceHandle>> map, Map<String, ServiceProvider<LegacyService>> map2, Map<String, ListSource<LegacyService>> map3, Provider4<ServiceResolver<DelegateService>> provider4, ProviderConfig providerConfig) {
        this.serviceProviders = map;
        this.legacyServices = map2;
        this.lazyFactories = map3;
        this.delegateProvider = provider4;
        this.config = providerConfig;
    }
}

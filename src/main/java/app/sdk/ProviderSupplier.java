/*
 * Adapts a provider into an ObjectSupplier: each call to get fetches a dependency from the
 * provider and returns it inside a new DependencyWrapper.
 */
package app.sdk;

public final class ProviderSupplier implements ObjectSupplier {
    public final Provider4<Dependency> provider;

    public ProviderSupplier(Provider4<Dependency> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Dependency dependency = this.provider.get();
        // A fresh wrapper is built on every call, so two calls never return the same wrapper
        // object.
        return new DependencyWrapper(dependency);
    }
}

/*
 * Supplies an already-completed future holding the shared static bundle enricher when a managed
 * configuration was given at construction, or null otherwise. Only whether the configuration was
 * present is kept.
 */
package app.sdk;

import android.os.Bundle;

public final class NullableBundleSupplier implements Provider2<JsonEnricher<Bundle>>
{
    public final boolean hasConfig;

    public NullableBundleSupplier(ManagedConfiguration managedConfig)
    {
        this.hasConfig = managedConfig != null;
    }

    @Override
    public FutureResult<JsonEnricher<Bundle>> getBundle()
    {
        return FutureUtils.immediate(hasConfig ? StaticBundleEnricher.INSTANCE : null);
    }
}

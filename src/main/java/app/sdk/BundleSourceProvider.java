/*
 * Produces a d7g future for a Bundle enricher: a SourceBundleWriter bound to this provider when
 * the source config has a non-empty id, otherwise null.
 */
package app.sdk;

import android.os.Bundle;

public final class BundleSourceProvider implements FutureProvider<JsonEnricher<Bundle>> {
    public final SourceConfig source;

    public BundleSourceProvider(SourceConfig source) {
        this.source = source;
    }

    @Override
    public final d7g<JsonEnricher<Bundle>> provide() {
        JsonEnricher<Bundle> enricher;
        // A null config, a null id and an empty id all give the same null enricher.
        if (source == null) {
            enricher = null;
        } else {
            String id = source.id;
            if (id == null) {
                enricher = null;
            } else if (id.isEmpty()) {
                enricher = null;
            } else {
                enricher = new SourceBundleWriter(this);
            }
        }
        // The null case is still wrapped, so callers get a future either way and must check its
        // value.
        return FutureUtils.immediateFuture(enricher);
    }
}

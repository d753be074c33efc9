/*
 * Writes render settings into an Android Bundle as two boolean flags, render_in_browser and
 * disable_ml; with null settings the bundle is left unchanged.
 */
package app.sdk;

import android.os.Bundle;

public final class BundleWriter implements JsonEnricher {
    public final RenderSettings source;

    public BundleWriter(RenderSettings config) {
        this.source = config;
    }

    @Override
    public final void writeToBundle(Object obj) {
        Bundle bundle = (Bundle) obj;
        RenderSettings config = this.source;
        if (config != null) {
            boolean renderInBrowser = false;
            // The refresh and the mode read happen together under the settings lock, so the flag
            // is true only when the freshly refreshed mode equals 2.
            synchronized (config.lock) {
                config.refresh();
                if (config.mode == 2) {
                    renderInBrowser = true;
                }
            }
            bundle.putBoolean("render_in_browser", renderInBrowser);
            bundle.putBoolean("disable_ml", this.source.isMlDisabled());
        }
    }
}

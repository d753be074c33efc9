/*
 * getProvider returns overrideProvider when it is set, and otherwise the inherited provider field.
 */
package app.sdk;

import java.security.Provider;

public final class ProviderHolder extends CryptoConfig {
    public Provider defaultProvider;
    public Provider overrideProvider;
    public Provider fallbackProvider;

    public final Provider getProvider() {
        Provider provider = this.overrideProvider;
        return provider != null ? provider : this.provider;
    }
}

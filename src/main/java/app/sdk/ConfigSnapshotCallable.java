/*
 * Callable that takes a snapshot of the owner's stored config JSON, its configured flag and the
 * app container's active state. The JSON is returned only when the expiry-check flag and the store
 * are both enabled and the stored expiry has not passed; in every other case the config is an
 * empty string.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class ConfigSnapshotCallable implements Callable {
    public final ConfigSource owner;

    public ConfigSnapshotCallable(final ConfigSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        ConfigSource owner = this.owner;
        SettingsStore store = (SettingsStore) owner.store;
        String config;
        // Holding the store's lock keeps the expiry test and the reset of config and expiry
        // together for other code that synchronizes on the same store.
        synchronized (store) {
            BooleanFlag flag = FeatureFlags.configExpiryCheck;
            if (FlagServices.instance.flagReader.getValue(flag).booleanValue() && store.isEnabled()) {
                long expiry = store.expirySeconds;
                // Expiry is kept in seconds, so the current milliseconds are divided by 1000. An
                // expired entry is reset to "{}" and its expiry set to Long.MAX_VALUE, so later
                // calls return an empty config without expiring again.
                if (expiry < System.currentTimeMillis() / 1000L) {
                    store.configJson = "{}";
                    store.expirySeconds = Long.MAX_VALUE;
                    config = "";
                } else {
                    // A stored "{}" is reported as an empty string, the same value as the expired
                    // and disabled cases.
                    config = store.configJson.equals("{}") ? "" : store.configJson;
                }
            } else {
                config = "";
            }
        }
        boolean configured = ((SettingsStore) owner.store).isConfigured();
        boolean active = AppContainer.instance.state.isActive();
        return new ConfigSnapshot(config, configured, active);
    }
}

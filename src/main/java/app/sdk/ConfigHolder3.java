/*
 * Pairs a RemoteConfigManager source with a mutable current ConfigValue.
 */
package app.sdk;

public final class ConfigHolder3 {
    public ConfigValue current;
    public final RemoteConfigManager source;

    public ConfigHolder3(RemoteConfigManager remoteConfigManager) {
        this.source = remoteConfigManager;
    }
}

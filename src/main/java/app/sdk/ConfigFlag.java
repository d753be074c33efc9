/*
 * A keyed flag value that resolve picks from several sources. An explicit non-null argument wins.
 * With no FlagSettings instance, resolve returns the default. On the main thread it reads only the
 * cached value. On other threads it first refreshes the cache of every flag in ConfigFlags.flags
 * from each flag's remoteSource, then asks its own source directly.
 */
package app.sdk;

import java.util.List;

public final class ConfigFlag {
    public static final Object staticLock = new Object();
    public final Object defaultValue;
    public final Object fallbackValue;
    public final Object instanceLock = new Object();
    /**
     * Last value a worker-thread refresh fetched from remoteSource; null until a refresh stores
     * one, or when the fetch failed. Written and read under staticLock.
     */
    public volatile Object cachedValue = null;
    public final String key;
    public final DefaultSettingsProvider remoteSource;

    public ConfigFlag(String key, Object defaultValue, Object fallbackValue, DefaultSettingsProvider remoteSource) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.fallbackValue = fallbackValue;
        this.remoteSource = remoteSource;
    }

    public final Object resolve(Object value) {
        synchronized (this.instanceLock) {
        }
        if (value != null) {
            return value;
        }
        // Without FlagSettings.instance, no source is consulted at all.
        if (FlagSettings.instance == null) {
            return this.defaultValue;
        }
        synchronized (staticLock) {
            // The main thread never fetches. It gets the cached value, or the default when no
            // refresh has stored one yet.
            if (CrashlyticsLog.isMainThread()) {
                if (this.cachedValue == null) {
                    return this.defaultValue;
                }
                return this.cachedValue;
            }
        }
        // Refresh the cached value of every registered flag before reading this one.
        try {
            // A SecurityException anywhere in this loop stops refreshing the remaining flags, but
            // this flag's own lookup below still runs.
            for (ConfigFlag configFlag : (List<ConfigFlag>) ConfigFlags.flags) {
                if (CrashlyticsLog.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                // A flag with no source, or whose source throws IllegalStateException, ends up
                // with null in its cache.
                Object refreshed = null;
                try {
                    DefaultSettingsProvider source = configFlag.remoteSource;
                    if (source != null) {
                        refreshed = source.getValue();
                    }
                } catch (IllegalStateException e) {
                }
                synchronized (staticLock) {
                    configFlag.cachedValue = refreshed;
                }
            }
        } catch (SecurityException e) {
        }
        // The result comes from a fresh call to this flag's source, not from the cache just
        // refreshed. Either listed exception falls back to the default.
        DefaultSettingsProvider source = this.remoteSource;
        if (source == null) {
            return this.defaultValue;
        }
        try {
            return source.getValue();
        } catch (SecurityException e) {
            return this.defaultValue;
        } catch (IllegalStateException e) {
            return this.defaultValue;
        }
    }
}

// Stand-in for the LaunchDarkly Android client's LDClient, which no registry serves; no flag service: every read answers the caller's default.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class LDClient {
    private static volatile LDClient instance;
    private final LDConfig config;
    private volatile LDContext context;
    private final Map<String, Set<FeatureFlagChangeListener>> listeners = new ConcurrentHashMap<>();

    private LDClient(LDConfig config, LDContext context) {
        this.config = config;
        this.context = context;
    }

    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDContext context) {
        if (instance == null) instance = new LDClient(config, context);
        return CompletableFuture.completedFuture(instance);
    }

    public static LDClient get() {
        if (instance == null) throw new IllegalStateException("LDClient.get() was called before init()!");
        return instance;
    }

    public Future<Void> identify(LDContext context) {
        this.context = context;
        return CompletableFuture.completedFuture(null);
    }

    public LDValue jsonValueVariation(String flagKey, LDValue defaultValue) {
        return LDValue.normalize(defaultValue);
    }

    public int intVariation(String flagKey, int defaultValue) {
        return defaultValue;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public void close() {
    }

    public void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        listeners.computeIfAbsent(flagKey, k -> ConcurrentHashMap.newKeySet()).add(listener);
    }

    public void unregisterFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        Set<FeatureFlagChangeListener> set = listeners.get(flagKey);
        if (set != null) set.remove(listener);
    }
}

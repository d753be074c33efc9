// Stand-in for the LaunchDarkly Android client's LDClient, which no registry serves. There is no flag service: each flag
// answers its value in the app's flag settings (assets/launchdarkly/flags.json), a flag they don't name the caller's default.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class LDClient {
    private static volatile LDClient instance;
    private final LDConfig config;
    private final LDValue flags;
    private volatile LDContext context;
    private final Map<String, Set<FeatureFlagChangeListener>> listeners = new ConcurrentHashMap<>();

    private LDClient(LDConfig config, LDContext context, LDValue flags) {
        this.config = config;
        this.context = context;
        this.flags = flags;
    }

    public static synchronized Future<LDClient> init(Application application, LDConfig config, LDContext context) {
        if (instance == null) instance = new LDClient(config, context, readFlags(application));
        return CompletableFuture.completedFuture(instance);
    }

    /** The app's flag settings: flag keys and their values, or no flags when the app ships none. */
    private static LDValue readFlags(Application application) {
        try (InputStream in = application.getAssets().open("launchdarkly/flags.json")) {
            return LDValue.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            return LDValue.ofNull();
        }
    }

    /** The flag's value in the app's settings, served to every context; a flag they don't name, or of another type than the caller's default, answers that default. */
    private LDValue evaluate(String flagKey, LDValue defaultValue) {
        LDValue value = flags.get(flagKey);
        return value.isNull() || (!defaultValue.isNull() && value.getType() != defaultValue.getType()) ? defaultValue : value;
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
        return evaluate(flagKey, LDValue.normalize(defaultValue));
    }

    public int intVariation(String flagKey, int defaultValue) {
        return evaluate(flagKey, LDValue.of(defaultValue)).intValue();
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return evaluate(flagKey, LDValue.of(defaultValue)).booleanValue();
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

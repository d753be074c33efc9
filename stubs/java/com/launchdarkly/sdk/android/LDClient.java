// Stand-in for the LaunchDarkly Android client's LDClient, which no registry serves. There is no flag service: each flag
// answers the value its operator set (the system property launchdarkly.flags, "key=value key=value", a value read as JSON,
// else as text: the start's FLAGS setting), else its value in the app's flag settings (assets/launchdarkly/flags.json),
// a flag neither names the caller's default.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDValue;
import com.launchdarkly.sdk.ObjectBuilder;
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

    /** The app's flag settings: flag keys and their values, or no flags when the app ships none; the operator's values over them. */
    private static LDValue readFlags(Application application) {
        ObjectBuilder flags = LDValue.buildObject();
        try (InputStream in = application.getAssets().open("launchdarkly/flags.json")) {
            LDValue settings = LDValue.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (String key : settings.keys()) flags.put(key, settings.get(key));
        } catch (java.io.IOException e) {
            // The app ships no flag settings.
        }
        for (String setting : System.getProperty("launchdarkly.flags", "").trim().split("\\s+")) {
            int eq = setting.indexOf('=');
            if (eq > 0) flags.put(setting.substring(0, eq), operatorValue(setting.substring(eq + 1)));
        }
        return flags.build();
    }

    /** An operator's value: JSON (true, 3, ["a"]), else the text itself. */
    private static LDValue operatorValue(String text) {
        try {
            return LDValue.parse(text);
        } catch (RuntimeException e) {
            return LDValue.of(text);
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

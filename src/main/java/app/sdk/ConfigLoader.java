/*
 * Loads the SDK configuration, preferring a copy cached in shared preferences over a fetch through
 * ConfigFetcher. call reads the stored SDK version stamp, timestamp and JSON. If the cache is
 * fresh, it builds an SdkConfig from the errorReportingUrl and useNetstat fields. Otherwise it
 * fetches anew.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.sardine.ai.mdisdk.Options;

import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigLoader implements Callable {
    public final Context context;
    public final ConfigFetcher settingsStore;
    public final Options clientConfigString;

    public ConfigLoader(ConfigFetcher fetcher, Context context, Options options) {
        this.settingsStore = fetcher;
        this.context = context;
        this.clientConfigString = options;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SdkConfig config;
        Context context2 = this.context;
        SharedPreferences sharedPreferences = context2.getSharedPreferences("", 0);
        // Missing keys default to 0, so a first run never matches version 60 and always fetches.
        int i = sharedPreferences.getInt("configLastUpdatedSdkVersion", 0);
        long j = sharedPreferences.getLong("configLastUpdated", 0);
        String string = sharedPreferences.getString("config", "");
        // The cached config is used only if it was written by this SDK version and is less than a day old.
        boolean z = 60 == i && System.currentTimeMillis() - j < 86400000;
        Options options = this.clientConfigString;
        ConfigFetcher fetcher = this.settingsStore;
        if (!z) {
            return ConfigFetcher.fetchConfig(fetcher, context2, options);
        }
        try {
            SdkLog.log("use cached config");
            try {
                JSONObject jSONObject = new JSONObject(string);
                config = new SdkConfig(jSONObject.getString("errorReportingUrl"), jSONObject.getBoolean("useNetstat"));
            } catch (JSONException e) {
                SdkLog.logError("unexpected json error", e);
                config = SdkConfig.defaultConfig();
            }
            return config;
        } catch (Exception unused) {
            return ConfigFetcher.fetchConfig(fetcher, context2, options);
        }
    }
}

/*
 * Reads typed config values from the holder's preferences and boxes each result, passing the
 * caller's default straight through.
 */
package app.sdk;

public final class PreferenceStoreAdapter implements ConfigValueReader {
    public final PreferenceHolder store;

    public PreferenceStoreAdapter(PreferenceHolder preferenceHolder) {
        this.store = preferenceHolder;
    }

    @Override // app.sdk.ConfigValueReader
    public final Boolean getBoolean(String str, boolean z) {
        return Boolean.valueOf(this.store.preferences.getBoolean(str, z));
    }

    @Override // app.sdk.ConfigValueReader
    public final Double getDouble(String str, double d) {
        // The value is stored as a float, so a double loses precision on the way through. For
        // example, a default of 0.1 comes back as 0.10000000149011612.
        return Double.valueOf((double) this.store.preferences.getFloat(str, (float) d));
    }

    @Override // app.sdk.ConfigValueReader
    public final String getString(String str, String str2) {
        return this.store.preferences.getString(str, str2);
    }

    @Override // app.sdk.ConfigValueReader
    public final Long getLong(long j, String str) {
        PreferenceHolder cachedPreferences = this.store;
        try {
            return Long.valueOf(cachedPreferences.preferences.getLong(str, j));
        } catch (ClassCastException unused) {
            return Long.valueOf((long) cachedPreferences.preferences.getInt(str, (int) j));
        }
    }
}

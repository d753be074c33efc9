package app.sdk;

public final class PreferencesKt {
    public static final <T> T get(PreferenceData preferenceData, PreferenceKey<T> key) {
        Intrinsics.f(preferenceData, "<this>");
        Intrinsics.f(key, "key");
        Intrinsics.f(NullDefault.INSTANCE, "defaultValue");
        Object o = preferenceData.map.get(key);
        return o == null ? null : (T) o;
    }
}

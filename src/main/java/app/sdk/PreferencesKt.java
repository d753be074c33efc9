/*
 * Reads a typed value from a preference map, returning null when the key is absent.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesKt {
    public static final <T> T get(PreferenceData preferenceData, PreferenceKey<T> key) {
        Intrinsics.checkNotNullParameter(preferenceData, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(NullDefault.INSTANCE, "defaultValue");
        Object o = preferenceData.map.get(key);
        // The cast is unchecked, so a stored value of the wrong type only fails where the caller
        // uses it.
        return o == null ? null : (T) o;
    }
}

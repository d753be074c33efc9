/*
 * Holds a Uri and an enabled flag taken from registerObserver, and creates keyed long, string and
 * boolean entries, each given this builder, its key and a default value.
 */
package app.sdk;

import android.net.Uri;

public final class RequestBuilder2 {
    public final boolean enabled;
    public final Uri uri;

    public RequestBuilder2(Uri uri, boolean registerObserver, boolean optimizeRegisterObserver) {
        this.uri = uri;
        this.enabled = registerObserver;
    }

    public final LongEntry createLongEntry(long defaultValue, String key) {
        return new LongEntry(this, key, Long.valueOf(defaultValue));
    }

    public final StringEntry createStringEntry(String key, String defaultValue) {
        return new StringEntry(this, key, defaultValue);
    }

    public final BooleanFlag createBooleanEntry(String key, boolean defaultValue) {
        return new BooleanFlag(this, key, Boolean.valueOf(defaultValue));
    }
}

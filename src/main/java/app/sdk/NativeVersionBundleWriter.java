/*
 * Shared singleton enricher that writes native_version = 0 into the given Bundle; any other
 * argument type fails the cast.
 */
package app.sdk;

import android.os.Bundle;

public final class NativeVersionBundleWriter implements JsonEnricher {
    public static final NativeVersionBundleWriter INSTANCE = new NativeVersionBundleWriter();

    @Override
    public final void enrich(Object obj) {
        ((Bundle) obj).putInt("native_version", 0);
    }
}

/*
 * Transformer singleton that wraps each incoming Bundle in a new BundleWrapper.
 */
package app.sdk;

import android.os.Bundle;

public final class BundleMapper implements Transformer {
    public static final BundleMapper INSTANCE = new BundleMapper();

    @Override
    public final Object apply(Object obj) {
        return new BundleWrapper((Bundle) obj);
    }
}

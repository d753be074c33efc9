/*
 * Sets the colorMode field of the given Configuration in place.
 */
package app.sdk;

import android.content.res.Configuration;

public final class hr {
    public static void a(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}

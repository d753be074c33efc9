/*
 * Static wrappers for two platform calls added in API level 29: turning off force dark on a view
 * and setting tappable element insets on a WindowInsets builder.
 */
package app.sdk;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

public final class WindowApiHelper {
    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}

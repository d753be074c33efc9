/*
 * Tells whether resources are laid out right-to-left; 1 is the platform's right-to-left direction
 * value.
 */
package app.sdk;

import android.annotation.TargetApi;
import android.content.res.Resources;

public final class LayoutDirectionUtils {
    @TargetApi(17)
    public static boolean isLayoutRtl(Resources resources) {
        return resources.getConfiguration().getLayoutDirection() == 1;
    }
}

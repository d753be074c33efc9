/*
 * Static helper that attaches a Bundle as the extras of an Android ContentInfo builder.
 */
package app.sdk;

import android.os.Bundle;
import android.view.ContentInfo;

public final class ContentInfoExtras {
    public static void applyExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}

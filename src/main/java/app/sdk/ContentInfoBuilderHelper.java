/*
 * Static shortcut that passes an int flag set to ContentInfo.Builder.setFlags.
 */
package app.sdk;

import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {
    public static void setFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }
}

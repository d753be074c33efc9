/*
 * Passes a justification mode straight to a StaticLayout.Builder.
 */
package app.sdk;

import android.text.StaticLayout;

public final class JustificationHelper {
    public static void setJustificationMode(StaticLayout.Builder builder, int justify) {
        builder.setJustificationMode(justify);
    }
}

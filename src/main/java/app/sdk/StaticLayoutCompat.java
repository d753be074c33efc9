/*
 * Checks that the builder is not null, then passes the int straight to
 * JustificationHelper.setJustificationMode.
 */
package app.sdk;

import android.text.StaticLayout;

public final class StaticLayoutCompat {
    public static final void setLineBreakStyle(StaticLayout.Builder builder, int i) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        JustificationHelper.setJustificationMode(builder, i);
    }
}

/*
 * Builds a service PendingIntent from a copy of the given Intent. Before building, it checks that
 * a component is set and that the fixed flag value fits the mutability rules. When the flags lack
 * the immutable bit, blank parts of the copy are filled so that no action, category, data or clip
 * stays null.
 */
package app.sdk;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.annotation.Nullable;

public final class PendingIntentCompat {
    public static final ClipData EMPTY_CLIP = ClipData.newIntent("", new Intent());

    @Nullable
    public static PendingIntent buildServicePendingIntent(Context context, Intent intent) {
        // Fails before anything is built when the Intent names no component.
        Log2.checkArgument(intent.getComponent() != null, "Must set component on Intent.");
        if (hasFlag(0, 1)) {
            Log2.checkArgument(!hasFlag(1140850688, 67108864), "Cannot set mutability flags if PendingIntent.FLAG_IMMUTABLE is set.");
        } else {
            Log2.checkArgument(hasFlag(1140850688, 67108864), "Must set PendingIntent.FLAG_IMMUTABLE for SDK >= 23 if no parts of intent are mutable.");
        }
        // Works on a copy, so the caller's Intent is left unchanged.
        Intent intent2 = new Intent(intent);
        if (!hasFlag(1140850688, 67108864)) {
            if (intent2.getPackage() == null) {
                // With no package set, the component's package is used.
                intent2.setPackage(intent2.getComponent().getPackageName());
            }
            if (!hasFlag(0, 3) && intent2.getAction() == null) {
                intent2.setAction("");
            }
            if (!hasFlag(0, 9) && intent2.getCategories() == null) {
                intent2.addCategory("");
            }
            if (!hasFlag(0, 5) && intent2.getData() == null) {
                intent2.setDataAndType(Uri.EMPTY, "*/*");
            }
            if (!hasFlag(0, 17) && intent2.getClipData() == null) {
                intent2.setClipData(EMPTY_CLIP);
            }
        }
        // The request code is always 0, and the same fixed flags are used as in the checks above.
        return PendingIntent.getService(context, 0, intent2, 1140850688);
    }

    /**
     * True only when every bit of i2 is set in i; for example, hasFlag(6, 2) is true, hasFlag(0,
     * 1) is false, and any i gives true when i2 is 0.
     */
    public static boolean hasFlag(int i, int i2) {
        return (i & i2) == i2;
    }
}

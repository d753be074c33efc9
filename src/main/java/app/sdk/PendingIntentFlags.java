package app.sdk;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Callers OR this into their flags; below API 31 it adds nothing.
 */
public final class PendingIntentFlags {

    // PendingIntent mutable flag, only set from API 31 on.
    public static final int MUTABLE_FLAG = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
}

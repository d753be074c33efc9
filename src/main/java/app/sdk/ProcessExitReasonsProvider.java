/*
 * Returns this app's recorded process exit reasons from ActivityManager, with no pid filter and no
 * limit on their number.
 */
package app.sdk;

import android.app.ActivityManager;

import java.util.List;

public final class ProcessExitReasonsProvider {
    public static List getExitReasons(ActivityManager ctx) {
        return ctx.getHistoricalProcessExitReasons(null, 0, 0);
    }
}

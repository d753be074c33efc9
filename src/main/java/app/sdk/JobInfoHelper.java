/*
 * Passes a maximum content-trigger delay straight to a job builder.
 */
package app.sdk;

import android.app.job.JobInfo;

public final class JobInfoHelper {
    public static void setContentMaxDelay(final JobInfo.Builder builder, final long l) {
        builder.setTriggerContentMaxDelay(l);
    }
}

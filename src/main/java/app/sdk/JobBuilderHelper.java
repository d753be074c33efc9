package app.sdk;

import android.app.job.JobInfo;

/**
 * Adds a content URI trigger to a [android.app.job.JobInfo.Builder].
 */
public final class JobBuilderHelper {
   /**
    * Changes the given builder in place and returns nothing, so callers keep using the same
    * builder.
    */
   public static void addContentUriTrigger(JobInfo.Builder builder, JobInfo.TriggerContentUri trigger) {
      builder.addTriggerContentUri(trigger);
   }
}

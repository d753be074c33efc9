/*
 * Fetches stats for the app's own package name and version code and stores them on the shared
 * PayloadHolder. If the answer is missing or incomplete, it retries in the background. Each task
 * first sleeps retryCount seconds and then queries. After an unusable answer it submits a new task
 * with retryCount one higher to the holder's executor, but only while the holder is running. The
 * chain ends with the task whose retryCount is 4.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.Future;

public final class VersionCheckTask implements Runnable {
  public final PayloadHolder owner;
  public final int retryCount;

  public VersionCheckTask(PayloadHolder holder, int retryCount) {
    this.owner = holder;
    this.retryCount = retryCount;
  }

  @Override
  public final void run() {
    PayloadHolder holder = this.owner;
    int delay = this.retryCount;
    StatsProto response;
    if (delay > 0) {
      try {
        // retryCount doubles as the delay: retryCount 3 sleeps 3000 ms. Starting from 0, a chain
        // waits 0+1+2+3+4 = 10 seconds in total. An interrupt only ends the sleep early.
        Thread.sleep(delay * 1000);
      } catch (InterruptedException e) {
      }
    }
    try {
      PackageInfo packageInfo =
          holder.context
              .getPackageManager()
              .getPackageInfo(holder.context.getPackageName(), 0);
      Context context = holder.context;
      response = StatsClient.awaitResult(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
    } catch (Throwable t) {
      response = null;
    }
    // Stored before the retry check, so the holder sees each attempt's result, null included.
    this.owner.stats = response;
    // Retries with a growing delay while the result is missing or incomplete.
    if (this.retryCount < 4 && (response == null || !response.hasDigest() || response.getDigest().equals("0000000000000000000000000000000000000000000000000000000000000000") || !response.hasStatus() || !response.getStatus().hasCode() || response.getStatus().getCode() == -2)) {
      PayloadHolder ownerRef = this.owner;
      int nextDelay = this.retryCount + 1;
      if (ownerRef.running) {
        Future<?> next = ownerRef.executor.submit(new VersionCheckTask(ownerRef, nextDelay));
        if (nextDelay == 0) {
          ownerRef.pendingCheck = next;
        }
      }
    }
  }
}

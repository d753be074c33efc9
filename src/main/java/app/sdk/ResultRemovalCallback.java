/*
 * Status listener that removes a pending result from its tracker's pending results once that
 * result completes.
 */
package app.sdk;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class ResultRemovalCallback implements PendingResultApi.StatusListener {
    public final BasePendingResult pendingResult;
    public final PendingResultTracker tracker;

    public ResultRemovalCallback(PendingResultTracker tracker, com.google.android.gms.common.api.internal.a pendingResult) {
        this.tracker = tracker;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onResult(Status status) {
        // Removal happens whatever the status says, so successes, failures and cancellations all
        // stop being tracked.
        this.tracker.pendingResults.remove(this.pendingResult);
    }
}

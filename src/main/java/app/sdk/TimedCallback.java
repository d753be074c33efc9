/*
 * Records the outcome of one request. Each callback takes elapsed time from the tracker's clock
 * against startTime and records it under the label with an outcome code. It logs when the
 * tracker's logging is on, and reports when the REPORT_OUTCOME flag is set. Success uses code 0;
 * failures map to codes 1 to 6.
 */
package app.sdk;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class TimedCallback implements CompletionCallback {
    public final long startTime;
    public final String label;
    public final RequestParams request;
    public final LatencyTracker tracker;
    public final RequestState requestState;

    public TimedCallback(LatencyTracker tracker, long startTime, String label, RequestParams request, RequestState requestState) {
        this.tracker = tracker;
        this.startTime = startTime;
        this.label = label;
        this.request = request;
        this.requestState = requestState;
    }

    @Override
    public final void onFailure(Throwable th) {
        // For example, startTime 1000 and a clock reading of 1250 give elapsed 250, in the clock's
        // units.
        long elapsed = this.tracker.clock.now() - this.startTime;
        // Outcome code recorded for the failure type.
        int i = 1;
        // The checks run in order and the first match wins. Code 1 stays only for a CodedException
        // whose error info version is 3; anything unmatched ends at 6.
        if (th instanceof TimeoutException) {
            i = 2;
        } else if (th instanceof RequestAbortedException) {
            i = 3;
        } else if (th instanceof CancellationException) {
            i = 4;
        } else if (th instanceof RequestDiscardedException) {
            i = 5;
        } else if (!(th instanceof CodedException) || FontStyleResolver.toErrorInfo(th).version != 3) {
            i = 6;
        }
        LatencyTracker.record(this.tracker, this.label, i, elapsed, this.request.trackingKey);
        LatencyTracker tracker = this.tracker;
        if (tracker.loggingEnabled) {
            // Only ErrorInfoException failures pass the exception itself to the logger; all others
            // pass null.
            tracker.eventLogger.log(this.requestState, this.request, i, th instanceof ErrorInfoException ? (ErrorInfoException) th : null, elapsed);
        }
        if (ServiceHolder.INSTANCE.tertiaryStore.get(FeatureFlags.REPORT_OUTCOME).booleanValue()) {
            ResponseInfoParcel errorInfo = FontStyleResolver.toErrorInfo(th);
            int code = errorInfo.version;
            // For version 3 or 0 with a parent whose adapterClassName is non-empty, the parent is
            // wrapped in a new ErrorInfoException with code 13 and reported in its place.
            if (code == 3 || code == 0) {
                ResponseInfoParcel responseInfoParcel = errorInfo.parent;
                if (!(responseInfoParcel == null || responseInfoParcel.adapterClassName.equals(""))) {
                    errorInfo = FontStyleResolver.toErrorInfo(new ErrorInfoException(13, errorInfo.parent));
                }
            }
            this.tracker.errorReporter.report(this.request, elapsed, errorInfo);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        long elapsed = this.tracker.clock.now() - this.startTime;
        LatencyTracker.record(this.tracker, this.label, 0, elapsed, this.request.trackingKey);
        LatencyTracker tracker = this.tracker;
        if (tracker.loggingEnabled) {
            tracker.eventLogger.log(this.requestState, this.request, 0, null, elapsed);
        }
        if (ServiceHolder.INSTANCE.tertiaryStore.get(FeatureFlags.REPORT_OUTCOME).booleanValue()) {
            // Success reports with null error info, matching code 0 in the record above.
            this.tracker.errorReporter.report(this.request, elapsed, null);
        }
    }
}

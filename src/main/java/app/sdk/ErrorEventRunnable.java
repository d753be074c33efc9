/*
 * Deferred task that logs an error event. run builds an event named "_err" from the captured
 * params, with origin "auto" and the current wall-clock time, then dispatches it to the host under
 * the captured appId.
 */
package app.sdk;

import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorEventRunnable implements Runnable {
    public final ErrorReporter reporter;
    public final String appId;
    public final Bundle params;

    public ErrorEventRunnable(ErrorReporter reporter, String appId, Bundle params) {
        this.reporter = reporter;
        this.appId = appId;
        this.params = params;
    }

    @Override
    public final void run() {
        ErrorReporter errorReporter = this.reporter;
        // The reporter's value must be a MeasurementHost, and any other type throws
        // ClassCastException.
        EventParcelBuilder eventBuilder = ((MeasurementHost) errorReporter.value).getEventBuilder();
        Bundle params = this.params;
        Object host = errorReporter.value;
        ((AppConfig) ((MeasurementHost) host).getConfig()).getClass();
        EventParcel event = eventBuilder.buildEvent("_err", params, "auto", System.currentTimeMillis(), false);
        // A null event throws here, so nothing is dispatched.
        Intrinsics.checkNotNull(event);
        ((MeasurementHost) host).dispatchEvent(event, this.appId);
    }
}

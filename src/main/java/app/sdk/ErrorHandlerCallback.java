/*
 * Future callback whose behaviour is chosen by an integer type. Type 0 reports failures to the ads
 * error reporter under a string tag and ignores success. Every other type treats the target as a
 * status monitor and, while the response-status flag is on, records status codes taken from
 * successful responses or parsed from failure messages. A static helper separately turns a
 * Throwable into a Sentry exception record.
 */
package app.sdk;

import java.util.List;
import java.util.regex.Matcher;

public final class ErrorHandlerCallback implements FutureResultCallback {
    public final int type;
    public final Object target;

    /**
     * Type 0 with a fixed tag, so failures from this callback are reported under that tag.
     */
    public ErrorHandlerCallback() {
        this.type = 0;
        this.target = "ActiveViewListener.callActiveViewJs";
    }

    public ErrorHandlerCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public ErrorHandlerCallback(CallbackOwner owner) {
        this.type = 3;
        this.target = owner;
    }

    /**
     * Builds the record field by field. For example, java.io.IOException becomes type IOException
     * with module java.io. A stack trace is attached only when frames is non-empty, and the
     * snapshot argument marks it as a snapshot.
     */
    public static io.sentry.protocol.SentryException createSentryException(Throwable throwable, io.sentry.protocol.Mechanism mechanism, Long threadId, List frames, boolean snapshot) {
        String module;
        Package pkg = throwable.getClass().getPackage();
        String name = throwable.getClass().getName();
        String message = throwable.getMessage();
        // A class with no package keeps its full name as the type and gets a null module.
        if (pkg != null) {
            name = name.replace(pkg.getName() + ".", "");
        }
        if (pkg != null) {
            module = pkg.getName();
        } else {
            module = null;
        }
        io.sentry.protocol.SentryException exception = new io.sentry.protocol.SentryException();
        if (frames != null && !frames.isEmpty()) {
            io.sentry.protocol.SentryStackTrace stackTrace = new io.sentry.protocol.SentryStackTrace(frames);
            if (snapshot) {
                stackTrace.snapshot = Boolean.TRUE;
            }
            exception.stacktrace = stackTrace;
        }
        exception.threadId = threadId;
        exception.type = name;
        exception.mechanism = mechanism;
        exception.module = module;
        exception.value = message;
        return exception;
    }

    @Override
    public final void onFailure(Throwable th) {
        switch (this.type) {
            case 0:
                AdsRuntime.instance.errorReporter.report((String) this.target, th);
                return;
            default:
                AdsBooleanFlag flag = FeatureFlags.TRACK_RESPONSE_STATUS;
                // Nothing is recorded unless the flag is on and the message is non-null; messages
                // that do not match the status pattern are dropped without effect.
                if (AdsConfig.INSTANCE.flags.get(flag).booleanValue() && th.getMessage() != null) {
                    // The failure message carries the status code in its first group.
                    Matcher matcher = ResponseStatusMonitor.STATUS_PATTERN.matcher(th.getMessage());
                    if (matcher.matches()) {
                        ((ResponseStatusMonitor) this.target).statusTracker.recordStatus(Integer.parseInt(matcher.group(1)));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.type) {
            case 0:
                return;
            default:
                // For types other than 0, the success value must be an AdResponse.
                AdResponse response = (AdResponse) obj;
                AdsBooleanFlag flag = FeatureFlags.TRACK_RESPONSE_STATUS;
                if (AdsConfig.INSTANCE.flags.get(flag).booleanValue()) {
                    ((ResponseStatusMonitor) this.target).statusTracker.recordStatus(response.result.metadata.status);
                    StatusTracker tracker = ((ResponseStatusMonitor) this.target).statusTracker;
                    long timestamp = response.result.metadata.timestamp;
                    // The timestamp is written under the tracker's lock, as a separate step from
                    // recordStatus.
                    synchronized (tracker.lock) {
                        tracker.timestamp = timestamp;
                    }
                    return;
                }
                return;
        }
    }
}

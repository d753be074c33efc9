/*
 * Writes a single non-fatal exception to the controller's current crash-reporting session. The
 * exception, thread and timestamp are captured at construction, and the write happens later when
 * run executes. At that point the task skips an ended session and logs then drops the event when
 * no session id exists. Otherwise it hands the event to the event recorder as an "error" event.
 */
package app.sdk;

import android.util.Log;

public final class NonFatalEventTask implements Runnable {
    public final CrashlyticsController controller;
    public final long timestamp;
    public final Throwable throwable;
    public final Thread thread;

    public NonFatalEventTask(CrashlyticsController crashlyticsController, long timestamp, Exception exception, Thread thread) {
        this.controller = crashlyticsController;
        this.timestamp = timestamp;
        this.throwable = exception;
        this.thread = thread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashlyticsController crashlyticsController = this.controller;
        CrashlyticsSession crashlyticsSession = crashlyticsController.session;
        // A missing session counts as open. Only a session whose ended flag is set makes the task
        // do nothing.
        if (crashlyticsSession == null || !crashlyticsSession.ended.get()) {
            long timestampMillis = this.timestamp;
            // Integer division turns milliseconds into whole seconds, so 12345 becomes 12.
            long timestampSeconds = timestampMillis / 1000;
            String sessionId = crashlyticsController.getCurrentSessionId();
            if (sessionId == null) {
                CrashlyticsLog.log("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                return;
            }
            Throwable throwable = this.throwable;
            Thread thread = this.thread;
            EventRecorder eventRecorder = crashlyticsController.eventRecorder;
            String message = "Persisting non-fatal event for session " + sessionId;
            // Level 2 is VERBOSE, so this message appears only when verbose logging is enabled for
            // the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            eventRecorder.persistEvent(throwable, thread, sessionId, "error", timestampSeconds, false);
        }
    }
}

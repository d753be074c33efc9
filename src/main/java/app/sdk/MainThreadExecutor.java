/*
 * Runs tasks on the Android main thread. A call made on the main thread runs the task at once in
 * the caller, and a call from any other thread posts the task to a handler on the main looper. A
 * throwable from a task run in the caller may be reported to the crash reporter, and is then
 * rethrown.
 */
package app.sdk;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

    public final LooperHandler mainHandler = new LooperHandler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable runnable) {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            try {
                runnable.run();
                return;
            } catch (Throwable throwable) {
                Object intentSender = AppContainer.instance.intentSender;
                Context context = AppContainer.instance.logger.context;
                // Report the crash only when a context exists and reporting is switched on, then rethrow
                if (context != null) {
                    boolean reportingEnabled;
                    try {
                        reportingEnabled = RuntimeFlags.crashReportingFlag.getValue().booleanValue();
                    } catch (IllegalStateException e) {
                        // A flag that cannot be read, signalled by IllegalStateException, counts
                        // as reporting switched off, so the original throwable is still rethrown
                        // unreported.
                        reportingEnabled = false;
                    }
                    if (reportingEnabled) {
                        CrashReporter.reportThrowable(context, throwable);
                    }
                }
                throw throwable;
            }
        }
        mainHandler.post(runnable);
    }
}

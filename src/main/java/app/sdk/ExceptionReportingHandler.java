/*
 * Uncaught-exception handler that reports each throwable to an ExceptionReporter and then passes
 * it on to the previously installed handler, when there is one, so the earlier crash handling
 * still runs.
 */
package app.sdk;

public final class ExceptionReportingHandler implements Thread.UncaughtExceptionHandler {
    public final ExceptionReporter reporter;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public ExceptionReportingHandler(ExceptionReporter reporter, Thread.UncaughtExceptionHandler previousHandler) {
        this.reporter = reporter;
        this.previousHandler = previousHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        try {
            this.reporter.report(throwable);
            if (this.previousHandler == null) {
                return;
            }
        } catch (Throwable reportFailure) {
            // If reporting throws, a warning is logged and the throwable still goes on to the
            // previous handler.
            try {
                DebugLog.warn("AdMob exception reporter failed reporting the exception.");
                if (this.previousHandler == null) {
                    return;
                }
            } catch (Throwable logFailure) {
                // If even logging fails, the previous handler still gets the original throwable
                // before the logging failure is rethrown.
                if (this.previousHandler != null) {
                    this.previousHandler.uncaughtException(thread, throwable);
                }
                throw logFailure;
            }
        }
        // Reached after a successful report or a logged report failure, and previousHandler is
        // non-null here because both of those paths return early on null.
        this.previousHandler.uncaughtException(thread, throwable);
    }
}

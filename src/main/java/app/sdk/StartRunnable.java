/*
 * When run, it builds a CrashlyticsAnalyticsHook around the held OperationContext and schedules it
 * on that context's clock. The getClass call only forces a NullPointerException if the task is
 * null.
 */
package app.sdk;

public final class StartRunnable implements Runnable {
    public final OperationContext task;

    public StartRunnable(OperationContext operationContext) {
        this.task = operationContext;
    }

    @Override
    public final void run() {
        OperationContext operationContext = this.task;
        operationContext.getClass();
        CrashlyticsAnalyticsHook observer = new CrashlyticsAnalyticsHook(operationContext);
        operationContext.clock.schedule(observer);
    }
}

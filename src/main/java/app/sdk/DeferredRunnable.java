/*
 * Puts a task on the measurement host's pending list and asks the host to process it, creating the
 * list on first use.
 */
package app.sdk;

import java.util.ArrayList;

public final class DeferredRunnable implements Runnable {
    public final AppMeasurementHost host;
    public final Runnable task;

    public DeferredRunnable(AppMeasurementHost appMeasurementHost, Runnable runnable) {
        this.host = appMeasurementHost;
        this.task = runnable;
    }

    @Override
    public final void run() {
        AppMeasurementHost appMeasurementHost = this.host;
        appMeasurementHost.ensureInitialized();
        // Initialization and the worker-thread check run before pendingTasks is touched, so the
        // list is changed only after both calls return.
        appMeasurementHost.getScheduler().checkOnWorkerThread();
        if (appMeasurementHost.pendingTasks == null) {
            appMeasurementHost.pendingTasks = new ArrayList<>();
        }
        appMeasurementHost.pendingTasks.add(this.task);
        appMeasurementHost.processPendingTasks();
    }
}

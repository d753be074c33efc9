/*
 * Runs tasks either on the Android main thread or on one background scheduler thread, wrapping
 * them in SafeRunnable. runOnUiThread runs the task at once when already on the main looper and
 * reports any RuntimeException through the logger; otherwise it posts the task to a main-thread
 * Handler. Delayed and periodic tasks share the single scheduler thread, so they run one at a
 * time. close stops that thread.
 */
package app.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TaskDispatcher implements EnvironmentContext {
    public final ScheduledExecutorService executor;
    public final Handler mainHandler;
    public final Logger5 logger;

    public TaskDispatcher(Logger5 logger5) {
        this.logger = logger5;
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                runnable.run();
                return;
            } catch (RuntimeException e) {
                ContextEnvironment.reportError(this.logger, e, true, "Unexpected exception from asynchronous task", new Object[0]);
                return;
            }
        }
        this.mainHandler.post(new SafeRunnable(this, runnable));
    }

    @Override
    public final ScheduledFuture scheduleDelayed(Runnable runnable, long delayMillis) {
        SafeRunnable safeRunnable = new SafeRunnable(this, runnable);
        return this.executor.schedule(safeRunnable, delayMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(PeriodicTask task, long initialDelayMillis, long periodMillis) {
        return this.executor.scheduleAtFixedRate(new SafeRunnable(this, task), initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void close() {
        // shutdownNow interrupts running tasks and drops queued ones, and the executor rejects any
        // scheduling after close.
        this.executor.shutdownNow();
    }
}

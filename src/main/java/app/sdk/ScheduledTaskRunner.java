/*
 * Runs work on a single-thread scheduled executor and wraps each piece in a ScheduledTask that
 * keeps its future, optionally tracked by a TaskListener. Once shutdown is set, schedule returns
 * Disposed.INSTANCE instead of submitting.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskRunner extends TaskSchedulerBase {
    public final ScheduledExecutorService executor;

    public volatile boolean shutdown;

    public ScheduledTaskRunner(ThreadFactory threadFactory) {
        boolean enabled = DebugFlags.ENABLED;
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, threadFactory);
        // With debug flags on, the pool is recorded in DebugFlags.POOLS.
        if (DebugFlags.ENABLED && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            DebugFlags.POOLS.put(poolExecutor, service);
        }
        this.executor = service;
    }

    @Override
    public final Task schedule(Work work, TimeUnit timeUnit) {
        if (this.shutdown) {
            return Disposed.INSTANCE;
        }
        return scheduleInternal(work, timeUnit, null);
    }

    public final ScheduledTask scheduleInternal(Work work, TimeUnit timeUnit, TaskListener taskListener) {
        ScheduledTask task = new ScheduledTask(work, taskListener);
        // A listener that refuses the task gets it back unsubmitted.
        if (taskListener != null && !taskListener.add(task)) {
            return task;
        }
        try {
            task.setFuture(this.executor.submit((Callable) task));
            return task;
        } catch (RejectedExecutionException e) {
            if (taskListener != null) {
                taskListener.remove(task);
            }
            PermissionHelper.handleRejection(e);
            return task;
        }
    }

    @Override
    public final void shutdown() {
        // The volatile flag stops further scheduling, and shutdownNow drops queued work and
        // interrupts running tasks.
        if (!this.shutdown) {
            this.shutdown = true;
            this.executor.shutdownNow();
        }
    }
}

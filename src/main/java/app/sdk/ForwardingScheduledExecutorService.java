/*
 * Schedules work on a wrapped ScheduledExecutorService, wrapping each job in a task object of its
 * own and returning a ScheduledTaskFuture that pairs that task with the delegate's future.
 * One-shot jobs become TrustedTask over a Callable, while fixed-rate and fixed-delay jobs become
 * PeriodicTask. The delegate is stored here and also passed to the base class.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ForwardingScheduledExecutorService extends ForwardingExecutorBase implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ForwardingScheduledExecutorService(ScheduledExecutorService delegate) {
        super(delegate);
        this.delegate = delegate;
    }

    @Override
    public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
        // Executors.callable turns the Runnable into a Callable returning null, so both one-shot
        // overloads share the TrustedTask path.
        TrustedTask task = new TrustedTask<>(Executors.callable(runnable, null));
        return new ScheduledTaskFuture<>(task, this.delegate.schedule(task, delay, unit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        // The task handed to the delegate is the same object given to the returned future, so the
        // future and the scheduler refer to one task.
        PeriodicTask task = new PeriodicTask(runnable);
        return new ScheduledTaskFuture<>(task, this.delegate.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        PeriodicTask task = new PeriodicTask(runnable);
        return new ScheduledTaskFuture<>(task, this.delegate.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }

    @Override
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
        TrustedTask task = new TrustedTask<>(callable);
        return new ScheduledTaskFuture<>(task, this.delegate.schedule(task, delay, unit));
    }
}

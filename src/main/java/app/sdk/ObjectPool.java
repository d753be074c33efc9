/*
 * Keeps a queue of results already started by submitting the same Callable to an executor. Callers
 * take the oldest one, and a result is started on demand when the queue is empty. Both methods
 * lock the pool object, so checking the size and adding or polling happen as one step.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

import javax.annotation.concurrent.GuardedBy;

public final class ObjectPool<T>
{
    public final AsyncExecutor executor;
    public final Callable<T> callable;
    @GuardedBy("this")
    public final LinkedBlockingDeque pool = new LinkedBlockingDeque();

    public ObjectPool(ValueLoader loader, TaskExecutor taskExecutor)
    {
        // The loader is cast to Callable, so it must implement Callable, or the constructor throws
        // ClassCastException.
        callable = (Callable<T>) loader;
        executor = taskExecutor;
    }

    public final synchronized void ensureSize(int size)
    {
        // Only the shortfall is submitted. For example, size 3 with 1 queued submits 2, while a
        // size at or below the current count submits nothing.
        int missing = size - this.pool.size();
        for (int i = 0; i < missing; ++i)
        {
            this.pool.add(executor.submit(callable));
        }
    }

    public final synchronized AsyncResult<T> take()
    {
        // Under the same lock, ensureSize(1) leaves at least one entry, so poll returns that
        // entry. Taking from an empty pool therefore starts the work and hands it out at once.
        ensureSize(1);
        return (AsyncResult<T>) pool.poll();
    }
}

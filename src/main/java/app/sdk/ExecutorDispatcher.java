/*
 * Runs coroutine work on a wrapped Executor. When that executor is a ScheduledExecutorService, it
 * also schedules delayed resumptions and timed tasks there. If the executor rejects work, the job
 * in the matching coroutine context is cancelled with a CancellationException whose cause is the
 * rejection, and the work passes to FallbackDelay or FallbackDispatcher. Equality, hash code and
 * the string form all follow the wrapped executor, so two dispatchers over the same executor are
 * equal.
 */
package app.sdk;

import java.lang.reflect.Method;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorDispatcher extends ExecutorBackedDispatcher implements Scheduler {
    public final Executor executor;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        // For a ScheduledThreadPoolExecutor, the reflected setRemoveOnCancelPolicy method is
        // called with true; if that method is null or the call throws, construction still
        // succeeds.
        Method method = ExecutorReflection.setRemoveOnCancelPolicy;
        try {
            ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = null;
            if (executor instanceof ScheduledThreadPoolExecutor) {
                scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) executor;
            }
            if (scheduledThreadPoolExecutor != null && (method = ExecutorReflection.setRemoveOnCancelPolicy) != null) {
                method.invoke(scheduledThreadPoolExecutor, Boolean.TRUE);
            }
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void close() {
        // Only an ExecutorService is shut down, and shutdown still lets tasks already submitted
        // run. A plain Executor is left as it is.
        Executor executor = this.executor;
        ExecutorService executorService = null;
        if (executor instanceof ExecutorService) {
            executorService = (ExecutorService) executor;
        }
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares by executor reference, matching the identity hash used in hashCode.
        return (obj instanceof ExecutorDispatcher) && ((ExecutorDispatcher) obj).executor == this.executor;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.executor);
    }

    @Override
    public final void post(long timeMillis, ResumableContinuation continuation) {
        Executor executor = this.executor;
        ScheduledFuture<?> scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            ResumeRunnable resumeRunnable = new ResumeRunnable(3, this, continuation);
            try {
                // A rejected schedule leaves the future null after cancelling the continuation's
                // context, so the fallback below still receives it.
                scheduledFuture = scheduledExecutorService.schedule(resumeRunnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                ContextJobs.cancel(continuation.context, cancellationException);
            }
        }
        // A null future means the executor cannot schedule or rejected the task; FallbackDelay
        // then handles the delay instead.
        if (scheduledFuture != null) {
            // Registers the live future with the continuation through FutureCancellationHandler,
            // so the scheduled task and the continuation stay linked.
            continuation.invokeOnCancellation(new FutureCancellationHandler(scheduledFuture));
        } else {
            FallbackDelay.INSTANCE.post(timeMillis, continuation);
        }
    }

    @Override
    public final Disposable3 schedule(long timeMillis, Runnable runnable, CoroutineContext coroutineContext) {
        Executor executor = this.executor;
        ScheduledFuture<?> scheduledFuture = null;
        ScheduledExecutorService scheduledExecutorService = executor instanceof ScheduledExecutorService ? (ScheduledExecutorService) executor : null;
        if (scheduledExecutorService != null) {
            try {
                scheduledFuture = scheduledExecutorService.schedule(runnable, timeMillis, TimeUnit.MILLISECONDS);
            } catch (RejectedExecutionException e) {
                CancellationException cancellationException = new CancellationException("The task was rejected");
                cancellationException.initCause(e);
                ContextJobs.cancel(coroutineContext, cancellationException);
            }
        }
        // When no future exists, FallbackDelay returns its own Disposable3; otherwise the future
        // is wrapped in FutureDisposable.
        return scheduledFuture != null ? new FutureDisposable(scheduledFuture) : FallbackDelay.INSTANCE.schedule(timeMillis, runnable, coroutineContext);
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        try {
            this.executor.execute(runnable);
        } catch (RejectedExecutionException e) {
            CancellationException cancellationException = new CancellationException("The task was rejected");
            cancellationException.initCause(e);
            ContextJobs.cancel(coroutineContext, cancellationException);
            // After the job is cancelled, the runnable is still dispatched through
            // FallbackDispatcher instead of being dropped.
            FallbackDispatcher.INSTANCE.dispatch(coroutineContext, runnable);
        }
    }

    @Override
    public final String toString() {
        return this.executor.toString();
    }
}

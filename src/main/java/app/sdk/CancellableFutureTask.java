/*
 * Wraps a Runnable for an executor and keeps three things in a three-slot atomic array: the
 * completion callback, the Future handle and the running thread. run records its thread, runs the
 * task and reports any Throwable to ErrorPlugins. It then hands the callback off and marks the
 * future slot FINISHED unless a cancel marker is already there. setFuture and dispose race with
 * run only through compareAndSet on the marker objects, so a non-null callback is accepted at most
 * once. A future that arrives late still receives the cancel decision made earlier.
 */
package app.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class CancellableFutureTask extends AtomicReferenceArray<Object> implements Runnable,
        Callable<Object>, Disposable {

    public static final Object DONE = new Object();
    public static final Object CANCELLED = new Object();
    public static final Object INTERRUPTED = new Object();
    public static final Object FINISHED = new Object();

    private static final int INDEX_CALLBACK = 0;
    private static final int INDEX_FUTURE = 1;
    private static final int INDEX_THREAD = 2;

    public final Runnable runnable;

    private static final long serialVersionUID = -6120223772001106981L;

    public CancellableFutureTask(Runnable runnable, ItemActionCallback callback) {
        super(3);
        this.runnable = runnable;
        lazySet(INDEX_CALLBACK, callback);
    }

    /**
     * If run has already finished, the future is ignored. If dispose came first, the future is
     * cancelled right away with the interrupt choice dispose recorded. Otherwise the future is
     * stored, and the loop retries whenever another thread changed the slot in between.
     */
    public void setFuture(Future<?> future) {
        for (;;) {
            Object value = get(INDEX_FUTURE);
            if (value == FINISHED) {
                return;
            }
            if (value == CANCELLED) {
                future.cancel(false);
                return;
            }
            if (value == INTERRUPTED) {
                future.cancel(true);
                return;
            }
            if (compareAndSet(INDEX_FUTURE, value, future)) {
                return;
            }
        }
    }

    @Override
    public Object call() {
        run();
        return null;
    }

    /**
     * The first loop cancels the future at most once and records how it was cancelled. The second
     * loop claims the callback by swapping in DONE, so run will not invoke it too.
     */
    @Override
    public void dispose() {
        for (;;) {
            Object o = get(INDEX_FUTURE);
            if (o == FINISHED) {
                break;
            }
            if (o == CANCELLED) {
                break;
            }
            if (o == INTERRUPTED) {
                break;
            }
            @SuppressWarnings("unchecked")
            Future<Object> f = (Future<Object>)o;
            // Interrupt only when disposed from a thread other than the one running the task
            boolean b = get(INDEX_THREAD) != Thread.currentThread();
            // The marker stored here records the interrupt decision, so a setFuture call arriving
            // later cancels with the same flag.
            Object w = b ? INTERRUPTED : CANCELLED;
            if (compareAndSet(INDEX_FUTURE, o, w)) {
                // f is null when dispose runs before any future has been set; the marker left in
                // the slot makes setFuture cancel that future later.
                if (f != null) {
                    f.cancel(b);
                }
                break;
            }
        }

        for (;;) {
            Object callback = get(INDEX_CALLBACK);
            // FINISHED means run already passed the callback on; DONE means an earlier dispose
            // did.
            if (callback == FINISHED || callback == DONE) {
                break;
            }
            if (callback == null) {
                break;
            }
            if (compareAndSet(INDEX_CALLBACK, callback, DONE)) {
                ((ItemActionCallback)callback).accept(this);
                break;
            }
        }
    }

    @Override
    public void run() {
        Object callback = DONE;
        Object fin = FINISHED;
        lazySet(INDEX_THREAD, Thread.currentThread());
        try {
            runnable.run();
        } catch (Throwable e) {
            ErrorPlugins.onError(e);
        } finally {
            lazySet(INDEX_THREAD, null);

            Object callbackVal = get(INDEX_CALLBACK);
            // Skipped when dispose has already put DONE in this slot, so the callback never runs
            // twice.
            if (callbackVal != callback && compareAndSet(INDEX_CALLBACK, callbackVal, fin)) {
                Object callbackValInner = callbackVal;
                if (callbackValInner != null) {
                    ((ItemActionCallback)callbackValInner).accept(this);
                }
            }

            for (;;) {
                Object o = get(INDEX_FUTURE);
                // A cancel marker is left in place rather than overwritten with FINISHED.
                if (o == CANCELLED || o == INTERRUPTED) {
                    break;
                }
                if (compareAndSet(INDEX_FUTURE, o, fin)) {
                    break;
                }
            }
        }
    }
}

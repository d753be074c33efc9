/*
 * Runnable with two behaviours chosen by the constructor. Kind 0 hands a task to a remote
 * dispatcher and falls back to running it locally. Kind 1 computes a value into a shared
 * AtomicReference and wakes a waiter.
 */
package app.sdk;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultRunnable(ResultService resultService, ResultTask resultTask) {
        this.kind = 0;
        this.target = resultService;
        this.argument = resultTask;
    }

    /**
     * This constructor stores its arguments in the opposite order: the wrapper goes to argument
     * and the reference to target.
     */
    public ResultRunnable(ResultWrapper resultWrapper, AtomicReference atomicReference) {
        this.kind = 1;
        this.argument = resultWrapper;
        this.target = atomicReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ResultService resultService = (ResultService) this.target;
                Runnable runnable = (Runnable) this.argument;
                resultService.getClass();
                try {
                    // The task must be a Runnable. It runs locally when dispatch returns false or
                    // throws RemoteException; only a true result skips the local run.
                    if (!resultService.remote.dispatch(new ReviewContext<>(runnable))) {
                        runnable.run();
                        return;
                    }
                    return;
                } catch (RemoteException unused) {
                    runnable.run();
                    return;
                }
            default:
                AtomicReference atomicReference = (AtomicReference) this.target;
                // A waiter must wait on this same reference's monitor. notify sits in finally so
                // it fires even if apply throws, in which case the reference keeps its old value.
                synchronized (atomicReference) {
                    try {
                        atomicReference.set(((ResultWrapper) this.argument).inner.executor.apply(((ResultWrapper) this.argument).inner.getSession().getKey(), ResultConstants.DEFAULT));
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                return;
        }
    }
}

/*
 * Runs a Callable as a task and hands its outcome to a CompletionFuture. compute calls the
 * callable, and setResultOrFail stores the value when no throwable is given and stores the
 * exception otherwise. The done state is read from the future, and the pending text is the
 * callable's toString.
 */
package app.sdk;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableFuture extends TaskBase {
    public final Callable callable;
    public final CompletionFuture future;

    public CallableFuture(CompletionFuture future, Callable callable) {
        super();
        Objects.requireNonNull(callable);
        this.future = future;
        this.callable = callable;
    }

    @Override
    public final Object compute() throws Exception {
        return this.callable.call();
    }

    @Override
    public final boolean isDoneState() {
        return this.future.isDone();
    }

    @Override
    public final String pendingToString() {
        return this.callable.toString();
    }

    @Override
    public final void setResultOrFail(Object obj, Throwable th) {
        CompletionFuture completionFuture = this.future;
        // A null throwable means success, so a callable that returns null still completes
        // normally.
        if (th == null) {
            completionFuture.setResult(obj);
        } else {
            completionFuture.setException(th);
        }
    }
}

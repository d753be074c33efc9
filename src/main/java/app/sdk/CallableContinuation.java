/*
 * Adapts a Callable to a Tasks Continuation, so that when the preceding Task finishes, then
 * returns the callable's result.
 */
package app.sdk;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation<Void, Object> {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final Object then(Task<Void> task) throws Exception {
        // The task's outcome is not inspected, and an exception from call() propagates out of
        // then.
        return this.callable.call();
    }
}

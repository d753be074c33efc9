/*
 * When a task succeeds, posts a ListenerRunnable wrapping this dispatcher and the task to the
 * executor. Unsuccessful tasks are ignored.
 */
package app.sdk;

import java.util.concurrent.Executor;

public final class SuccessCallbackDispatcher implements ResultCallback6 {
    public final Executor executor;
    public final Object lock = new Object();
    public final OnSuccessListener2 listener;

    public SuccessCallbackDispatcher(Executor executor, OnSuccessListener2 taskCompletionSource) {
        this.executor = executor;
        this.listener = taskCompletionSource;
    }

    @Override
    public final void onResult(TaskResult task) {
        if (task.isSuccessful()) {
            // The listener is read under the lock. When it is null, nothing is posted to the
            // executor.
            synchronized (this.lock) {
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new ListenerRunnable(1, this, task));
        }
    }
}

/*
 * Aggregating future whose work is a single ExecutableTask: runTask hands it to the task's own
 * executor, cancelTask forwards cancellation, and completion drops references.
 */
package app.sdk;

import java.util.concurrent.RejectedExecutionException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class TaskFuture<V> extends FutureAggregator<Object, V> {
    public ExecutableTask task;

    @Override
    public final void cancelTask() {
        TaskBase taskBase = this.task;
        if (taskBase != null) {
            taskBase.cancel();
        }
    }

    @Override
    public final void onComplete(int i) {
        futures = null;
        // Futures are released for every completion code, but the task only when the code is 1.
        if (i == 1) {
            this.task = null;
        }
    }

    @Override
    public final void onSet(int i, @NullableDecl Object obj) {
    }

    @Override
    public final void runTask() {
        ExecutableTask executableTask = this.task;
        if (executableTask != null) {
            // If the executor refuses the task, the rejection fails the task's own future instead
            // of reaching the caller.
            try {
                executableTask.executor.execute(executableTask);
            } catch (RejectedExecutionException e) {
                executableTask.taskFuture.setException(e);
            }
        }
    }

    public TaskFuture(FutureCollection futures, boolean allMustSucceed, boolean collectsValues) {
        super(futures, allMustSucceed, collectsValues);
    }
}

/*
 * Runs a remote call and reports its failure through a TaskCompletionSource. Subclasses supply
 * doExecute. execute wraps it so that remote failures become status errors and runtime failures
 * become exceptions on the task.
 */
package app.sdk;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskCompletionCall extends TaskCallBase {
    public final TaskCompletionSource taskSource;

    public abstract void doExecute(TaskScheduler scheduler)
            throws RemoteException;

    public TaskCompletionCall(int requestCode,
                              TaskCompletionSource taskSource) {
        super(requestCode);
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatusError(Status status) {
        final Status status2 = status;
        StatusException apiException = new StatusException(status2);
        // trySetException does nothing when the task is already complete, so only the first
        // outcome is kept.
        this.taskSource.trySetException(apiException);
    }

    @Override
    public final void onException(RuntimeException runtimeException) {
        RuntimeException runtimeExeption = runtimeException;
        this.taskSource.trySetException(runtimeExeption);
    }

    @Override
    public final void execute(TaskScheduler scheduler) throws DeadObjectException {
        TaskScheduler target = scheduler;
        try {
            this.doExecute(target);
        } catch (DeadObjectException e) {
            this.onStatusError(StatusCallback2.toStatus((Exception) e));
            throw e;
        } catch (RemoteException e2) {
            this.onStatusError(StatusCallback2.toStatus((Exception) e2));
        } catch (RuntimeException runtimeException) {
            RuntimeException e3 = runtimeException;
            this.taskSource.trySetException((e3));
        }
    }
}

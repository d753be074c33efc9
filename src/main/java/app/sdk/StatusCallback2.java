/*
 * Base for a callback that holds a status code, with abstract hooks for dispatch, completion,
 * errors and runtime exceptions.
 */
package app.sdk;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class StatusCallback2 {
    public final int statusCode;

    public StatusCallback2(int i) {
        this.statusCode = i;
    }

    public static Status toStatus(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        // Joins the class name and message; for example, a DeadObjectException without a message
        // gives "DeadObjectException: null".
        return new Status(19, simpleName + ": " + localizedMessage);
    }

    public abstract void onDispatch(TaskScheduler taskScheduler) throws DeadObjectException;

    public abstract void onComplete(ResultHolder resultHolder, boolean z);

    public abstract void onError(Status status);

    public abstract void onException(RuntimeException runtimeException);
}

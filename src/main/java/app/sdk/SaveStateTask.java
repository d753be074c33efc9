/*
 * Defers an Activity's save-instance-state step to the service on a SessionRef's handle, running
 * it through the AsyncTask2 machinery.
 */
package app.sdk;

import android.app.Activity;
import android.os.RemoteException;
import kotlin.jvm.internal.Intrinsics;

/** A task that calls {@link SaveStateService#onActivitySaveInstanceState}. */
public final class SaveStateTask extends AsyncTask2 {

    public final SessionRef session;
    public final Activity activity;
    public final ResultCallback7 saveStateHolder;

    public SaveStateTask(SessionRef session, Activity activity, ResultCallback7 saveStateHolder) {
        super(session.handle, true);
        this.session = session;
        this.activity = activity;
        this.saveStateHolder = saveStateHolder;
    }

    @Override
    public final void doExecute() throws RemoteException {
        // The service is looked up when the task runs, not at construction.
        // Intrinsics.checkNotNull throws NullPointerException if the handle has none; otherwise
        // the activity is wrapped in a ReviewContext and passed with the inherited taskRunner.
        SaveStateService saveState = session.handle.saveStateService;
        Intrinsics.checkNotNull(saveState);
        saveState.onActivitySaveInstanceState(new ReviewContext<>(activity), saveStateHolder, taskRunner);
    }
}

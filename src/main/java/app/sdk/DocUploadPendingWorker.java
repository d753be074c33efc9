/*
 * View model for a pending document upload screen, holding a UserIdentityManager and a Unit-typed
 * event channel.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import kotlin.Unit;

public final class DocUploadPendingWorker extends BaseViewModel {
    public final EventChannel<Unit> pendingTasks;
    public final UserIdentityManager intercomApplication;

    public final EventChannel<Unit> pendingTasksRef;

    public DocUploadPendingWorker(Application application, UserIdentityManager intercomApplication, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(intercomApplication, "intercomApplication");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.intercomApplication = intercomApplication;
        this.pendingTasks = new EventChannel<>();
        // Both fields point to the same channel instance, so they expose the same events.
        this.pendingTasksRef = pendingTasks;
    }

    @Override
    public final String getScreenName() {
        // Constant screen name that does not depend on any state.
        return "doc_upload_pending_application";
    }

}

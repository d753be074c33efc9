package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

public final class DocUploadPendingWorker extends BaseViewModel {
    public final EventChannel pendingTasks;
    public final UserIdentityManager intercomApplication;

    public final EventChannel pendingTasksRef;

    public DocUploadPendingWorker(Application application, UserIdentityManager intercomApplication, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(intercomApplication, "intercomApplication");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.intercomApplication = intercomApplication;
        this.pendingTasks = FlowFieldUtils.createChannel();
        // pendingTasksRef refers to the same channel as pendingTasks, not a copy.
        this.pendingTasksRef = pendingTasks;
    }

    @Override
    public final String getDocumentType() {
        // Fixed type key for this model.
        return "doc_upload_pending_application";
    }

}

/*
 * Handles an error reply to a module-completed notification. It releases the connection's hold on
 * the task and logs the error code. It then sends the notification again with one fewer retry,
 * until no retries are left.
 */
package app.sdk;

import android.os.Bundle;

public final class ModuleCompletedCallback extends ModuleCallbackBase {
    public final ModuleManager manager;
    public final int moduleId;
    public final String moduleName;
    public final int retriesLeft;

    public ModuleCompletedCallback(ModuleManager moduleManager, ReviewListener reviewListener, int i, String str, int i2) {
        super(moduleManager, reviewListener);
        this.manager = moduleManager;
        this.moduleId = i;
        this.moduleName = str;
        this.retriesLeft = i2;
    }

    @Override
    public final void onError2(Bundle bundle) {
        // Released first, so the connection is freed whether or not a retry follows.
        this.manager.connection.release(task);
        int i = bundle.getInt("error_code");
        ModuleManager.logger.info("onError(%d), retrying notifyModuleCompleted...", Integer.valueOf(i));
        // Stops once retriesLeft reaches 0; otherwise it notifies again with the count lowered by
        // one.
        if (this.retriesLeft > 0) {
            this.manager.notifyModuleCompleted(this.moduleId, this.retriesLeft - 1, this.moduleName);
        }
    }
}

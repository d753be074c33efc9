/*
 * View model for the screen reported as "digital_first_success". It keeps the app lock manager and
 * a state channel created at construction. The null checks make missing arguments fail before the
 * base-class state is used.
 */
package app.sdk;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class DigitalFirstViewModel
extends BaseViewModel {
    public final AppLockManager appLockManager;
    public final StateChannel stateFlow;
    public final StateChannel state;

    public DigitalFirstViewModel(Application application, AppLockManager appLockManager, Logger4 logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appLockManager, "appLockManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.appLockManager = appLockManager;
        this.stateFlow = FlowFieldUtils.createChannel();
        // Both fields hold the same channel instance, so reading state sees whatever is put into
        // stateFlow.
        this.state = this.stateFlow;
    }

    @Override
    public final String getScreenName() {
        return "digital_first_success";
    }
}

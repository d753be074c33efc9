/*
 * View model for a requirements screen that exposes one event flow and reports a fixed screen
 * name.
 */
package app.sdk;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class KycAuRequirementsViewModel extends BaseViewModel {
    public final MutableSharedFlow<Unit> mutableState = FlowFieldUtils.eventFlow();
    /**
     * state is the same flow instance as mutableState, not a separate read-only view.
     */
    public final MutableSharedFlow<Unit> state = mutableState;

    public KycAuRequirementsViewModel(Application application, Logger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
    }

    @Override
    public final String getScreenName() {
        return "kyc-au_requirements-2";
    }
}

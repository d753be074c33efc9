package app.sdk;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class KycAuRequirementsViewModel extends BaseViewModel {
    public final MutableFlowState mutableState = FlowFieldUtils.createChannel();
    /**
     * Exposes the same object as mutableState under a second name.
     */
    public final MutableFlowState state = mutableState;

    public KycAuRequirementsViewModel(Application application, AppLogger logger) {
        super(application, logger);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
    }

    @Override
    public final String getFlowId() {
        return "kyc-au_requirements-2";
    }
}

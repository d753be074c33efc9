package app.sdk;

import android.app.Application;

public final class KycMigrationAnalytics extends BaseViewModel {
    public final ChannelAsFlow stateFlow = FlowFactory.create();
    public final ChannelAsFlow stateFlowAlias = stateFlow;

    public KycMigrationAnalytics(Application application, Logger logger) {
        super(application, logger);
    }

    @Override // app.sdk.BaseViewModel
    public final String getEventName() {
        return "kyc_au_goodments_migration";
    }
}

package app.sdk;

import android.app.Application;
import kotlin.Unit;

public final class KycMigrationAnalytics extends BaseViewModel {
    public final EventChannel<Unit> stateFlow = new EventChannel<>();
    public final EventChannel<Unit> stateFlowAlias = stateFlow;

    public KycMigrationAnalytics(Application application, Logger logger) {
        super(application, logger);
    }

    @Override // app.sdk.BaseViewModel
    public final String getScreenName() {
        return "kyc_au_goodments_migration";
    }
}

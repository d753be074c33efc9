package app.sdk;

import android.app.Application;
import kotlin.Unit;

public final class GoodmentsWelcomeViewModel extends BaseViewModel {
    public final EventChannel<Unit> stateFlow = new EventChannel<>();
    /** The welcome's Next: the migration goes on to its terms. */
    public final EventChannel<Unit> navigateNext = stateFlow;

    public GoodmentsWelcomeViewModel(Application application, Logger logger) {
        super(application, logger);
    }

    /** Continue was tapped: logged, then the welcome moves on. */
    public final void logOnClickContinue() {
        logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("continue"));
        FlowFieldUtils.sendUnit(stateFlow);
    }

    @Override // app.sdk.BaseViewModel
    public final String getScreenName() {
        return "kyc_au_goodments_migration";
    }
}

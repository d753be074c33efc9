package app.sdk;

import android.app.Application;

import com.minolia.douughapp.fraud.SardineFraudDetector;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rfa;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds an AnswerViewModel from one positional Integer parameter plus scope lookups.
 */
public final class SardineFraudViewModelFactory extends rg6 implements o54 {
    public static final SardineFraudViewModelFactory INSTANCE = new SardineFraudViewModelFactory(2);

    public SardineFraudViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 must hold the Integer the caller packs first. A null there throws
        // NullPointerException on intValue.
        int intValue = ((Number) paramsHolder.a(0, reflection.b(Integer.class))).intValue();
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        // This SessionManager goes to the view model itself. The lookups below resolve it again to
        // derive the scope for FlagStore and region.
        SessionManager sessionManager = (SessionManager) scope.b(null, reflection.b(SessionManager.class), null);
        SardineFraudDetector detector = (SardineFraudDetector) scope.b(null, reflection.b(SardineFraudDetector.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(FlagStore.class), null);
        // The qualifier separates the region String from other String bindings in the
        // session-derived scope.
        rfa qualifier = HttpClientFactory.regionKey;
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(String.class), qualifier);
        return new AnswerViewModel(application, intValue, sessionManager, detector, flagStore, region);
    }
}

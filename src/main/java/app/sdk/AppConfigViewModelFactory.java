package app.sdk;

import android.app.Application;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rfa;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a KycFailViewModel from the Application, the session's FlagStore and region, and the
 * Logger. INSTANCE is the shared instance; the 2 is only forwarded to rg6.
 */
public final class AppConfigViewModelFactory extends rg6 implements o54 {
    public static final AppConfigViewModelFactory INSTANCE = new AppConfigViewModelFactory(2);

    public AppConfigViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "it");
        i09 reflection = g09.a;
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(FlagStore.class), null);
        // This qualifier is what tells the region String apart from any other String binding in
        // the session-derived scope.
        rfa qualifier = HttpClientFactory.regionKey;
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(String.class), qualifier);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        return new KycFailViewModel(application, flagStore, region, logger);
    }
}

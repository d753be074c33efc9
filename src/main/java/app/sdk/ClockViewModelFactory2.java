package app.sdk;

import android.app.Application;

import j$.time.Clock;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rfa;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds an AccountClosureViewModel.
 */
public final class ClockViewModelFactory2 extends rg6 implements o54 {
    public static final ClockViewModelFactory2 INSTANCE = new ClockViewModelFactory2(2);

    public ClockViewModelFactory2(int i) {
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
        // Clock and Logger come from the receiver scope. FlagStore, region and UserIdentityManager
        // come from the scope derived from the SessionManager.
        Clock clock = (Clock) scope.b(null, reflection.b(Clock.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // The region lookup needs this qualifier, because a plain String lookup does not select
        // this binding.
        rfa qualifier = HttpClientFactory.regionKey;
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(String.class), qualifier);
        UserIdentityManager identityManager = (UserIdentityManager) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(UserIdentityManager.class), null);
        return new AccountClosureViewModel(application, flagStore, clock, logger, region, identityManager);
    }
}

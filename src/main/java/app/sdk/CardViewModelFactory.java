package app.sdk;

import android.app.Application;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds an AppLockSettingsViewModel. AppLockManager and BiometricManager both come from the scope
 * derived from the SessionManager, and Application and Logger from the receiver scope.
 */
public final class CardViewModelFactory extends rg6 implements o54 {
    public static final CardViewModelFactory INSTANCE = new CardViewModelFactory(2);

    public CardViewModelFactory(int i) {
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
        AppLockManager appLockManager = (AppLockManager) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AppLockManager.class), null);
        BiometricManager biometricManager = (BiometricManager) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(BiometricManager.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // Any lookup that throws propagates, so a view model is never built without both managers.
        return new AppLockSettingsViewModel(application, appLockManager, biometricManager, logger);
    }
}

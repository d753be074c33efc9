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
 * Builds a DeviceInfoViewModel. UserRepository2 comes from the session-derived scope, and
 * Application and Logger from the receiver scope.
 */
public final class DeviceInfoViewModelFactory extends rg6 implements o54 {
    public static final DeviceInfoViewModelFactory INSTANCE = new DeviceInfoViewModelFactory(2);

    public DeviceInfoViewModelFactory(int i) {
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
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(UserRepository2.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // The constructor takes logger before userRepository, the reverse of the lookup order
        // above.
        return new DeviceInfoViewModel(application, logger, userRepository);
    }
}

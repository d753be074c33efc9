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
 * Builds a UserRepositoryViewModel. Only UserRepository2 is taken from the session-derived scope.
 */
public final class TrackerViewModelFactory extends rg6 implements o54 {
    public static final TrackerViewModelFactory INSTANCE = new TrackerViewModelFactory(2);

    public TrackerViewModelFactory(int i) {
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
        // above, so keep the arguments in constructor order.
        return new UserRepositoryViewModel(application, logger, userRepository);
    }
}

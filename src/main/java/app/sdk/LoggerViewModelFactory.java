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
 * Builds a DocUploadPendingWorker. Application and Logger come from the receiver scope, while
 * UserIdentityManager comes from the scope SdkUtils.getScopeFromState derives from the
 * SessionManager.
 */
public final class LoggerViewModelFactory extends rg6 implements o54 {
    public static final LoggerViewModelFactory INSTANCE = new LoggerViewModelFactory(2);

    public LoggerViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // A receiver or parameters object of another type throws ClassCastException before any
        // lookup runs.
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "it");
        i09 reflection = g09.a;
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        UserIdentityManager identityManager = (UserIdentityManager) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(UserIdentityManager.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        return new DocUploadPendingWorker(application, identityManager, logger);
    }
}

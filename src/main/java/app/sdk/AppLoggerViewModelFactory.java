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
 * Builds an AppLoggerViewModel from the Application and Logger in the receiver scope, with no
 * session-derived lookup.
 */
public final class AppLoggerViewModelFactory extends rg6 implements o54 {
    public static final AppLoggerViewModelFactory INSTANCE = new AppLoggerViewModelFactory(2);

    public AppLoggerViewModelFactory(int i) {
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
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // Unlike the other factories here, the looked-up values themselves are passed to rf5.f
        // before construction.
        rf5.f(application, "application");
        rf5.f(logger, "logger");
        return new AppLoggerViewModel(application, logger);
    }
}

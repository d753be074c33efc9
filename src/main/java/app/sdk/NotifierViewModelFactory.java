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
 * Builds a PaySomeoneAddBsbViewModel. BillsSource comes from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager, and the rest from the receiver
 * scope.
 */
public final class NotifierViewModelFactory extends rg6 implements o54 {
    public static final NotifierViewModelFactory INSTANCE = new NotifierViewModelFactory(2);

    public NotifierViewModelFactory(int i) {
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
        BillsSource billsSource = (BillsSource) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(BillsSource.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // If any lookup above throws, the exception propagates and no view model is built.
        return new PaySomeoneAddBsbViewModel(application, billsSource, logger);
    }
}

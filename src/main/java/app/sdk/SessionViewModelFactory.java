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
 * Builds a TransferDirectionViewModel from two positional parameters plus scope lookups.
 */
public final class SessionViewModelFactory extends rg6 implements o54 {
    public static final SessionViewModelFactory INSTANCE = new SessionViewModelFactory(2);

    public SessionViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 is an Integer and position 1 an AccountId, so callers must pack them in this
        // order. A null at position 0 throws NullPointerException on intValue.
        int intValue = ((Number) paramsHolder.a(0, reflection.b(Integer.class))).intValue();
        AccountId accountId = (AccountId) paramsHolder.a(1, reflection.b(AccountId.class));
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        RequestFactory2 requestFactory = (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(RequestFactory2.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        return new TransferDirectionViewModel(application, intValue, accountId, requestFactory, logger);
    }
}

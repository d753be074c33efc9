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
 * Builds a PaySomeoneAmountInputViewModel from two positional parameters plus scope lookups.
 */
public final class RemittanceViewModelFactory extends rg6 implements o54 {
    public static final RemittanceViewModelFactory INSTANCE = new RemittanceViewModelFactory(2);

    public RemittanceViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 is the AccountId and position 1 the BankContact. A caller that swaps them
        // would fail these casts.
        AccountId accountId = (AccountId) paramsHolder.a(0, reflection.b(AccountId.class));
        BankContact bankContact = (BankContact) paramsHolder.a(1, reflection.b(BankContact.class));
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        // This ImageLoader is an unqualified lookup in the session-derived scope, not the
        // imageLoaderKey lookup in the receiver scope.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(ImageLoader.class), null);
        RequestFactory2 requestFactory = (RequestFactory2) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(RequestFactory2.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(CurrencyRepository.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // accountId and bankContact are passed after requestFactory, not in the order they were
        // read.
        return new PaySomeoneAmountInputViewModel(application, imageLoader, requestFactory, accountId, bankContact, currencyRepository, logger);
    }
}

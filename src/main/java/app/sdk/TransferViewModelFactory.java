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
 * Builds a WithdrawAmountInputViewModel.
 */
public final class TransferViewModelFactory extends rg6 implements o54 {
    public static final TransferViewModelFactory INSTANCE = new TransferViewModelFactory(2);

    public TransferViewModelFactory(int i) {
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
        // This ImageLoader comes from the receiver scope under imageLoaderKey, not from the
        // session-derived scope. The two are separate lookups and need not return the same
        // instance.
        ImageLoader imageLoader = (ImageLoader) scope.b(null, reflection.b(ImageLoader.class), HttpClientFactory.imageLoaderKey);
        // Each of these three lookups resolves SessionManager again and derives a fresh scope from
        // it through SdkUtils.getScopeFromState.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AccountsRepository.class), null);
        PlaidHandlerFactory plaidHandlerFactory = (PlaidHandlerFactory) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(PlaidHandlerFactory.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(CurrencyRepository.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        return new WithdrawAmountInputViewModel(application, imageLoader, accountsRepository, plaidHandlerFactory, currencyRepository, logger);
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a ConnectedAccountOverviewViewModel for the AccountId passed at index 0.
 */
public final class SelectionViewModelFactory extends rg6 implements o54 {
    public static final SelectionViewModelFactory INSTANCE = new SelectionViewModelFactory(2);

    public SelectionViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$accountId = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$accountId, "<name for destructuring parameter 0>");
        AccountId accountId = (AccountId) $dstr$accountId.a(0, g09.a.b(AccountId.class));
        // Two by4 values are passed. The first comes from the receiver under
        // HttpClientFactory.appScopeKey, the second unqualified from the session scope. They share
        // a type, so the compiler does not check their order.
        return new ConnectedAccountOverviewViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (by4) $this$viewModel.b(null, g09.a.b(by4.class), HttpClientFactory.appScopeKey), (by4) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(by4.class), null), accountId, (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null), (TransactionRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(TransactionRepository.class), null), (PlaidHandlerFactory) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(PlaidHandlerFactory.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

package app.sdk;

import android.app.Application;
import android.app.DownloadManager;

/**
 * Builds a FundAccountDirectDepositViewModel. Application, DownloadManager, SessionManager and
 * Logger come from the receiver; the three repositories and the collector come from the session
 * scope.
 */
public final class DownloadViewModelFactory extends rg6 implements o54 {
    public static final DownloadViewModelFactory INSTANCE = new DownloadViewModelFactory(2);

    public DownloadViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // Each session-scoped lookup resolves SessionManager again and calls SessionScopes.scopeOf
        // on it. Arguments are positional and must match the constructor order.
        return new FundAccountDirectDepositViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (DownloadManager) $this$viewModel.b(null, g09.a.b(DownloadManager.class), null), (SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null), (QuoteRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(QuoteRepository.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null), (BackgroundFlowCollector) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(BackgroundFlowCollector.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

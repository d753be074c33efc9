package app.sdk;

import android.app.Application;
import android.app.DownloadManager;

import app.sdk.g09;
import app.sdk.i09;
import app.sdk.o54;
import app.sdk.rf5;
import app.sdk.rg6;
import app.sdk.xh2;
import app.sdk.xh9;

/**
 * Builds a BankStatementsViewModel from one positional DownloadArgs plus scope lookups.
 */
public final class DownloadViewModelFactory2 extends rg6 implements o54 {
    public static final DownloadViewModelFactory2 INSTANCE = new DownloadViewModelFactory2(2);

    public DownloadViewModelFactory2(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 scope = (xh9) receiver;
        xh2 paramsHolder = (xh2) parameters;
        rf5.f(scope, "$this$viewModel");
        rf5.f(paramsHolder, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Position 0 must hold the DownloadArgs; no other parameter position is read.
        DownloadArgs downloadArgs = (DownloadArgs) paramsHolder.a(0, reflection.b(DownloadArgs.class));
        Application application = (Application) scope.b(null, reflection.b(Application.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(AccountsRepository.class), null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(JarsRepository.class), null);
        // DownloadManager comes from the receiver scope, unlike the repositories around it, which
        // come from the session-derived scope.
        DownloadManager downloadManager = (DownloadManager) scope.b(null, reflection.b(DownloadManager.class), null);
        QuoteRepository quoteRepository = (QuoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, reflection.b(SessionManager.class), null))
                .b(null, reflection.b(QuoteRepository.class), null);
        Logger logger = (Logger) scope.b(null, reflection.b(Logger.class), null);
        // The constructor takes downloadManager and quoteRepository before the two repositories
        // resolved earlier, so pass the arguments in constructor order.
        return new BankStatementsViewModel(application, downloadArgs, downloadManager, quoteRepository, accountsRepository, jarsRepository, logger);
    }
}

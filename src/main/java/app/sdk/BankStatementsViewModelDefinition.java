package app.sdk;

import android.app.Application;
import android.app.DownloadManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


/**
 * Builds a BankStatementsViewModel from one positional DownloadArgs plus scope lookups.
 */
public final class BankStatementsViewModelDefinition extends Lambda implements Function2 {
    public static final BankStatementsViewModelDefinition INSTANCE = new BankStatementsViewModelDefinition(2);

    public BankStatementsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // Position 0 must hold the DownloadArgs; no other parameter position is read.
        DownloadArgs downloadArgs = (DownloadArgs) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DownloadArgs.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        // DownloadManager comes from the receiver scope, unlike the repositories around it, which
        // come from the session-derived scope.
        DownloadManager downloadManager = (DownloadManager) scope.get(Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null);
        QuoteRepository quoteRepository = (QuoteRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(QuoteRepository.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // The constructor takes downloadManager and quoteRepository before the two repositories
        // resolved earlier, so pass the arguments in constructor order.
        return new BankStatementsViewModel(application, downloadArgs, downloadManager, quoteRepository, accountsRepository, jarsRepository, logger);
    }
}

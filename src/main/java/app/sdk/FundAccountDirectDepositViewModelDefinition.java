/*
 * Koin viewModel factory for FundAccountDirectDepositViewModel that reads no caller parameters.
 * Application, DownloadManager, SessionManager and Logger come from the receiver scope.
 * AccountsRepository, QuoteRepository, UserRepository and BackgroundFlowCollector each come from
 * the scope that SessionScopes.scopeOf returns for SessionManager, so that binding must be
 * resolvable before the view model can exist.
 */
package app.sdk;

import android.app.Application;
import android.app.DownloadManager;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FundAccountDirectDepositViewModelDefinition extends Lambda implements Function2 {
    public static final FundAccountDirectDepositViewModelDefinition INSTANCE = new FundAccountDirectDepositViewModelDefinition(2);

    public FundAccountDirectDepositViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is resolved five times: once as the third argument and once before each
        // of the four session-scoped lookups. Evaluation runs left to right, so Application and
        // DownloadManager are fetched first and Logger last, and a missing binding anywhere aborts
        // construction.
        return new FundAccountDirectDepositViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (DownloadManager) scope.get(Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AccountsRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (QuoteRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(QuoteRepository.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (BackgroundFlowCollector) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

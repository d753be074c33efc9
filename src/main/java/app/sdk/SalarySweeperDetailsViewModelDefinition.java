/*
 * Supplies the Koin definition body that creates a SalarySweeperDetailsViewModel from one
 * positional Boolean parameter plus its dependencies. Application, DownloadManager, SessionManager
 * and Logger4 come from the resolving scope. BackgroundFlowCollector, AccountsRepository,
 * QuoteRepository and UserRepository2 come from the scope that SdkUtils.getScopeFromState derives
 * from SessionManager.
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

public final class SalarySweeperDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity, which matches Function2.
     */
    public static final SalarySweeperDetailsViewModelDefinition INSTANCE = new SalarySweeperDetailsViewModelDefinition(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller's first parameter must be a Boolean. Unboxing a null there throws before any
        // dependency is resolved.
        boolean hasDirectDeposit = ((Boolean) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        DownloadManager downloadManager = (DownloadManager) scope2.get(Reflection.getOrCreateKotlinClass(DownloadManager.class), null, null);
        SessionManager sessionManager = (SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // This session-scoped lookup and each one below fetches SessionManager from scope2 again
        // instead of reusing the local sessionManager, so every one goes through its own
        // getScopeFromState call.
        BackgroundFlowCollector backgroundFlowKeyProvider = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        // Arguments bind by position. hasDirectDeposit is second, and backgroundFlowKeyProvider
        // sits between UserRepository2 and Logger4, so reordering either list changes which value
        // each parameter receives.
        return new SalarySweeperDetailsViewModel(application,
                hasDirectDeposit,
                downloadManager,
                sessionManager,
                (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null),
                (QuoteRepository) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(QuoteRepository.class), null, null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                backgroundFlowKeyProvider,
                (Logger4) scope2.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }

    public SalarySweeperDetailsViewModelDefinition(int i) {
        super(i);
    }
}

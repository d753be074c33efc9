/*
 * Koin factory for PnplSnoozeViewModel. invoke reads a String from parameter index 0 and resolves
 * each dependency into a local. It then calls the constructor with that String fourth, after the
 * two repositories and before the logger.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplSnoozeViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 is the arity and matches the scope and parameters that invoke
     * receives.
     */
    public static final PnplSnoozeViewModelDefinition INSTANCE = new PnplSnoozeViewModelDefinition(2);

    public PnplSnoozeViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PnplSnoozeViewModel pnplSnoozeViewModel;
        Scope scope = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Parameter 0 must be a String, or this cast throws. A missing index 0 also fails here,
        // before any lookup.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // These match the manual repayment factory's lookups without FlagStore. Both repositories
        // come from the SdkUtils.getScope scope, and Logger4 from scope.
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        // SessionManager is fetched again instead of reusing the one from the line above. Each
        // repository therefore does its own session-scope lookup.
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        pnplSnoozeViewModel = new PnplSnoozeViewModel(application, remoteRepository, accountsRepository, str, logger4);
        return pnplSnoozeViewModel;
    }
}

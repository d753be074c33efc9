/*
 * A Koin definition that builds AccountOverviewViewModel. The Application and Logger4 come from
 * the receiver scope, and the FlagStore comes from the scope SdkUtils.getScopeFromState returns
 * for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The parameters holder is only checked for null, so the view model takes nothing from its caller.
 */
public final class AccountOverviewViewModelDefinition extends Lambda implements Function2 {
    public static final AccountOverviewViewModelDefinition INSTANCE = new AccountOverviewViewModelDefinition(2);

    public AccountOverviewViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Resolution runs Application, then FlagStore, then Logger4. If any of them cannot be
        // resolved, scope.get throws before the view model exists.
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // FlagStore comes from the scope for the SessionManager, so a SessionManager must be
        // resolvable in scope.
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        return new AccountOverviewViewModel(application, flagStore, logger4);
    }
}

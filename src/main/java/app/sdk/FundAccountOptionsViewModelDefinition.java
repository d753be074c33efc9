/*
 * Builds the fund-account options step's view model for the dependency container in a single
 * constructor call. It first checks that the scope and parameters it is invoked with are non-null.
 * Any lookup without a matching definition throws, and no view model is built.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FundAccountOptionsViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance, created through the arity constructor with 2 for its two arguments.
     */
    public static final FundAccountOptionsViewModelDefinition INSTANCE = new FundAccountOptionsViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // Both checks throw with the given names when the container passes null, before any lookup
        // runs.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ApprovedSignUp, SettingsRepository and FlagStore all come from the session scope, each lookup
        // fetching SessionManager again. Only Application and Logger2 come from the outer scope,
        // and no call-site values are used.
        return new FundAccountOptionsViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity is passed on to the function base type; INSTANCE uses 2.
     */
    public FundAccountOptionsViewModelDefinition(int arity) {
        super(arity);
    }
}

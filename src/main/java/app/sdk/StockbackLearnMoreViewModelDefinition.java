/*
 * Resolves a StockbackLearnMoreViewModel for Koin. invoke casts its raw arguments to the
 * requesting Scope and the call's ParametersHolder, null-checks both, then builds the view model
 * from three lookups. Application and Logger4 come from the requesting scope. SettingsRepository
 * comes from the scope that SdkUtils.getScopeFromState returns for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StockbackLearnMoreViewModelDefinition extends Lambda implements Function2 {
    public static final StockbackLearnMoreViewModelDefinition INSTANCE = new StockbackLearnMoreViewModelDefinition(2);

    public StockbackLearnMoreViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments resolve left to right: Application, then the SessionManager and its scope's
        // SettingsRepository, then Logger4. The SessionManager is looked up anew on each invoke.
        return new StockbackLearnMoreViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

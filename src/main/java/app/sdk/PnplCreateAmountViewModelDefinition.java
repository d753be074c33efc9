/*
 * Koin definition that assembles PnplCreateAmountViewModel from four lookups: the Application, a
 * PnplRepository, a SettingsRepository and Logger4. Each is found by its Kotlin class with no
 * qualifier and no parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PnplCreateAmountViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches the scope and parameters that invoke receives.
     */
    public static final PnplCreateAmountViewModelDefinition INSTANCE = new PnplCreateAmountViewModelDefinition(2);

    public PnplCreateAmountViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Koin calls invoke with the receiver scope first and the parameters holder second. The
        // holder is checked but not read.
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both arguments must be non-null. Each check throws an exception naming the failing
        // argument before any lookup runs.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // PnplRepository and SettingsRepository each come from the SessionManager-derived scope,
        // resolved in constructor order. Application and Logger4 come from the receiver scope.
        return new PnplCreateAmountViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

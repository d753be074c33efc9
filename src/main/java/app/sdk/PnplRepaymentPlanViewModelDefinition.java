/*
 * A Koin view-model factory kept as one stateless INSTANCE. Its invoke takes Application and
 * Logger4 straight from the receiver scope. It reaches the session-bound dependencies through a
 * fresh SessionManager lookup for each one.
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
 * Builds a PnplRepaymentPlanViewModel from a String at position 0, plus PnplRepository and
 * FlagStore resolved through SdkUtils.getScopeFromState.
 */
public final class PnplRepaymentPlanViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 is the arity and matches invoke's two arguments: the scope and
     * the parameters.
     */
    public static final PnplRepaymentPlanViewModelDefinition INSTANCE = new PnplRepaymentPlanViewModelDefinition(2);

    public PnplRepaymentPlanViewModelDefinition(int arity) {
        super(arity);
    }

    /**
     * The casts run first, so an argument of the wrong type throws there. A null scope or null
     * parameters then fail the checks before any lookup.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a String, or this cast throws. It is read before any dependency is
        // resolved.
        String str = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The String sits third in the constructor call, between PnplRepository and FlagStore.
        return new PnplRepaymentPlanViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), str, (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

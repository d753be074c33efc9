/*
 * Koin definition that builds PnplCreateDisplayViewModel with three arguments in constructor
 * order. The Application and Logger4 come from the receiver scope, and between them the
 * PnplRepository is resolved through the SessionManager's scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds PnplCreateDisplayViewModel on the session's PnplRepository. */
public final class PnplCreateDisplayViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches invoke's scope and parameters arguments.
     */
    public static final PnplCreateDisplayViewModelDefinition INSTANCE = new PnplCreateDisplayViewModelDefinition(2);

    public PnplCreateDisplayViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Null checks run before any lookup, so a null receiver or holder fails with an exception
        // naming it.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new PnplCreateDisplayViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

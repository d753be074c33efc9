/*
 * Answers a Koin view-model request with a new RepaymentPlanSuccessViewModel and resolves its
 * three constructor arguments again on every call. The SessionManager is looked up first so that
 * its state scope can supply the repository.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepaymentPlanSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches the two arguments of Function2.
     */
    public static final RepaymentPlanSuccessViewModelDefinition INSTANCE = new RepaymentPlanSuccessViewModelDefinition(2);

    public RepaymentPlanSuccessViewModelDefinition(int i) {
        super(i);
    }

    /**
     * Each call returns a distinct view model; nothing is kept here between calls.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null argument passes these casts and is stopped by the checks below; an argument of
        // another type throws ClassCastException here.
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // The holder is null-checked but never read. PnplRepository is the only dependency
        // taken from the SessionManager's state scope; Application and Logger4 come straight from
        // the given scope.
        return new RepaymentPlanSuccessViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

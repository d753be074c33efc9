/*
 * Koin factory that builds ReportListViewModel. invoke casts its arguments to the resolving Scope
 * and ParametersHolder and null-checks both. It then resolves Application, Clock and Logger from
 * the receiver scope, and InsightsRepository from the session scope that SessionScopes.getScope
 * gives for the resolved SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ReportListViewModelDefinition extends Lambda implements Function2 {

    static public final ReportListViewModelDefinition INSTANCE = new ReportListViewModelDefinition(2);

    public ReportListViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Arguments are evaluated left to right, so the Clock is resolved before the session scope
        // is looked up; none of the caller's parameters are read.
        return new ReportListViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Clock) viewModel.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (InsightsRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InsightsRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

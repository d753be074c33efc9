/*
 * Koin factory that builds KycIncomeSourceViewModel from Application and Logger resolved in the
 * receiver scope and a UserRepository resolved in the session scope that SessionScopes.getScope
 * derives from the SessionManager. The parameter holder is null-checked but never read, so callers
 * need pass no arguments.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycIncomeSourceViewModelDefinition extends Lambda implements Function2 {

    static public final KycIncomeSourceViewModelDefinition INSTANCE = new KycIncomeSourceViewModelDefinition(2);

    public KycIncomeSourceViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Java evaluates these arguments left to right, so Application, then Logger, then the
        // session-scoped UserRepository are resolved in that order.
        return new KycIncomeSourceViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null), (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}

/*
 * Koin factory for PendingOrderInfoViewModel, the smallest of these definitions. It needs only
 * Application and Logger from the receiver scope, so it resolves no SessionManager and touches no
 * session scope. The caller's parameters are null-checked and then ignored.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactorySixteenth extends Lambda implements Function2 {

    static public final ViewModelFactorySixteenth INSTANCE = new ViewModelFactorySixteenth(2);

    public ViewModelFactorySixteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Application is resolved before Logger because Java evaluates constructor arguments left
        // to right.
        return new PendingOrderInfoViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

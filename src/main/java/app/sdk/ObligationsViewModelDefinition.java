/*
 * Koin definition that builds a new ObligationsViewModel on each call. It resolves the scope's
 * Application and Logger4 by class with no qualifier and does not use the passed parameters.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ObligationsViewModelDefinition extends Lambda implements Function2 {
    public static final ObligationsViewModelDefinition INSTANCE = new ObligationsViewModelDefinition(2);

    public ObligationsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ObligationsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

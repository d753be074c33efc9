package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a MinimalViewModel that needs nothing but the Application.
 */
public final class MinimalViewModelDefinition extends Lambda implements Function2 {
    public static final MinimalViewModelDefinition INSTANCE = new MinimalViewModelDefinition(2);

    public MinimalViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameter holder is checked, then ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        return new MinimalViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

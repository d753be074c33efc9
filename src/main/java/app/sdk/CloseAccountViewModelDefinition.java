/*
 * Koin view-model definition whose invoke takes the resolving scope and call parameters,
 * null-checks both, and constructs the activity-wide close-account model from the scope's
 * Application.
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
 * Builds a CloseAccountViewModel that needs nothing but the Application.
 */
public final class CloseAccountViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless, so one shared instance serves every resolution.
     */
    public static final CloseAccountViewModelDefinition INSTANCE = new CloseAccountViewModelDefinition(2);

    public CloseAccountViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are otherwise unused; the model takes no call-time values.
        Intrinsics.checkNotNullParameter(it, "it");
        return new CloseAccountViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

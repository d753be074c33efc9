/*
 * Koin view-model definition: invoke takes the resolving scope and the call parameters, and
 * resolves Application and Logger from that scope to build the model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds a CloseAccountSuccessViewModel; the parameters are not read. */
public final class CloseAccountSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 matches invoke's two arguments.
     */
    public static final CloseAccountSuccessViewModelDefinition INSTANCE = new CloseAccountSuccessViewModelDefinition(2);

    public CloseAccountSuccessViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // checkNotNullParameter throws for a null argument, reporting the given name.
        Intrinsics.checkNotNullParameter(it, "it");
        // Resolves Logger here, not the Logger4 the card PIN definitions take.
        return new CloseAccountSuccessViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

/*
 * Koin view-model definition that builds a ChangePasswordCoordinator from the Application in the
 * resolving scope; the call parameters are null-checked and otherwise ignored.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ChangePasswordCoordinatorDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the constructor argument is the arity, 2 for scope and parameters.
     */
    public static final ChangePasswordCoordinatorDefinition INSTANCE = new ChangePasswordCoordinatorDefinition(2);

    public ChangePasswordCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // Each new coordinator starts with no password.
        return new ChangePasswordCoordinator((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

/*
 * Koin definition for EmployerNameViewModel, built from Application and Logger4 resolved in the
 * receiving scope with no qualifier.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EmployerNameViewModelDefinition extends Lambda implements Function2 {
    /**
     * A shared lambda instance; 2 is the arity of invoke, which takes a receiver and parameters.
     */
    public static final EmployerNameViewModelDefinition INSTANCE = new EmployerNameViewModelDefinition(2);

    public EmployerNameViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The caller's parameters are null-checked but unused, so the view model takes no
        // arguments from the screen.
        Intrinsics.checkNotNullParameter(it, "it");
        return new EmployerNameViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

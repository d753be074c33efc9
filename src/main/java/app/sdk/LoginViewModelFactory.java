/*
 * A Function2 singleton that Koin can call with a Scope and a ParametersHolder; each call resolves
 * two dependencies and constructs a new LoginViewModel.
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
 * Builds a LoginViewModel from only the receiver's Application and Logger4. The second argument is
 * passed to Intrinsics.checkNotNullParameter and not otherwise read.
 */
public final class LoginViewModelFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 passed to Lambda is the arity of
     * invoke.
     */
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory(2);

    public LoginViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both checks run before any lookup, so a null receiver or holder throws before anything
        // is resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Java evaluates arguments left to right, so Application is resolved before Logger4.
        return new LoginViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

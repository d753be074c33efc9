/*
 * Gives Koin a two-argument function that checks its scope and parameter holder are non-null. It
 * then returns a new RepaymentCardSetupViewModel, which takes no dependencies.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepaymentCardSetupViewModelDefinition extends Lambda implements Function2 {
    public static final RepaymentCardSetupViewModelDefinition INSTANCE = new RepaymentCardSetupViewModelDefinition(2);

    public RepaymentCardSetupViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The casts run before the checks, so an argument of the wrong type throws
        // ClassCastException, while a null passes the cast and fails the check.
        Intrinsics.checkNotNullParameter((Scope) receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        return new RepaymentCardSetupViewModel();
    }
}

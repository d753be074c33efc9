/*
 * Supplies a RectViewModel factory for Koin. The shared INSTANCE is called with the requesting
 * scope and the call's parameters, and it returns a fresh view model each time.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a RectViewModel with no dependencies; both arguments are only passed to Intrinsics.checkNotNullParameter.
 */
public final class RectViewModelDefinition extends Lambda implements Function2 {
    /**
     * The arity of 2 given to Lambda matches invoke's two arguments.
     */
    public static final RectViewModelDefinition INSTANCE = new RectViewModelDefinition(2);

    public RectViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // A null scope or holder throws here, so no view model is created.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RectViewModel();
    }
}

/*
 * Koin view-model definition for EmptyViewModel that resolves nothing from the scope, so each
 * invoke only builds a fresh instance.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Ignores both arguments apart from the Intrinsics.checkNotNullParameter calls and returns a new EmptyViewModel on every
 * invoke.
 */
public final class EmptyViewModelFactory2 extends Lambda implements Function2 {
    /**
     * Shared stateless instance; the arity of 2 is the Function2 argument count.
     */
    public static final EmptyViewModelFactory2 INSTANCE = new EmptyViewModelFactory2(2);

    public EmptyViewModelFactory2(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        // A null receiver or holder throws NullPointerException here, before any instance is
        // created.
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new app.sdk.EmptyViewModel();
    }
}

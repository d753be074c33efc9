/*
 * A shared two-argument factory. Its invoke casts the untyped arguments to a Koin Scope and a
 * ParametersHolder, checks both for null, and resolves the constructor's two dependencies from
 * that scope.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds BasicAppViewModel from the receiver's Application and Logger. Nothing is read from the
 * ParametersHolder argument.
 */
public final class BasicAppViewModelDefinition extends Lambda implements Function2 {
    public static final BasicAppViewModelDefinition INSTANCE = new BasicAppViewModelDefinition(2);

    public BasicAppViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        // The holder is checked even though nothing is read from it. A null holder therefore still
        // makes invoke throw, with the check naming the parameter.
        Intrinsics.checkNotNullParameter(it, "it");
        return new app.sdk.BasicAppViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}

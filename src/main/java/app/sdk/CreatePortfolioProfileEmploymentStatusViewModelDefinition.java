/*
 * A Koin view-model factory: the one shared instance is called with the resolving scope and the
 * call's parameters, casts both from Object, rejects a null for either, and returns a new view
 * model whose two dependencies are looked up by type with no qualifier and no extra parameters.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds CreatePortfolioProfileEmploymentStatusViewModel from the receiver's Application and
 * Logger. The ParametersHolder argument only goes through Intrinsics.checkNotNullParameter.
 */
public final class CreatePortfolioProfileEmploymentStatusViewModelDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 matches the two arguments invoke takes; the class keeps no fields, so this single
     * instance can serve every resolution.
     */
    public static final CreatePortfolioProfileEmploymentStatusViewModelDefinition INSTANCE = new CreatePortfolioProfileEmploymentStatusViewModelDefinition(2);

    public CreatePortfolioProfileEmploymentStatusViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        // A receiver that is not a Scope fails this cast with ClassCastException; a null passes
        // the cast and is then rejected by the check below.
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Constructor order matters here: the Application lookup must come first and the Logger
        // second, or the casts no longer match the parameters.
        return new app.sdk.CreatePortfolioProfileEmploymentStatusViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null));
    }
}

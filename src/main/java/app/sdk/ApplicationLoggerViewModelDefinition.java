/*
 * Koin view-model definition that resolves an Application and a Logger from the receiver Scope,
 * null-checks each one, and passes them to a new ApplicationLoggerViewModel on each invoke.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ApplicationLoggerViewModel. The ParametersHolder argument is not read.
 */
public final class ApplicationLoggerViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the arity of 2 matches the two Function2 arguments, which are the
     * scope receiver and the parameter holder.
     */
    public static final ApplicationLoggerViewModelDefinition INSTANCE = new ApplicationLoggerViewModelDefinition(2);

    public ApplicationLoggerViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both lookups pass no qualifier and no parameters, so they get the scope's default
        // binding for each type.
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null);
        // Unlike the other factories, the looked-up Application and Logger also go through Intrinsics.checkNotNullParameter
        // before the constructor call.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
        // The arguments go in the order Application then Logger, which must match the
        // constructor's parameter order.
        return new app.sdk.ApplicationLoggerViewModel(application, logger);
    }
}

/*
 * Builds GoodmentsWelcomeViewModel, passing Application and then Logger, both resolved unqualified
 * from the receiver scope. The parameters holder is only null-checked.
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
 * Builds GoodmentsWelcomeViewModel, the view model of the legacy-account migration's welcome screen,
 * from the receiver scope's Application and Logger.
 */
public final class GoodmentsWelcomeViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance. The 2 is the arity of invoke's scope and parameters arguments.
     */
    public static final GoodmentsWelcomeViewModelDefinition INSTANCE = new GoodmentsWelcomeViewModelDefinition(2);

    public GoodmentsWelcomeViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Each dependency is resolved with no qualifier and no parameters, so it is whatever the
        // scope binds for that type.
        return new GoodmentsWelcomeViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

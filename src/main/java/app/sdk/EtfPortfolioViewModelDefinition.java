/*
 * Koin's factory for EtfPortfolioViewModel. It is a two-argument function that checks the scope
 * and parameters are non-null and then builds a fresh view model that takes no arguments.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class EtfPortfolioViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; its arity of 2 matches invoke's two arguments.
     */
    public static final EtfPortfolioViewModelDefinition INSTANCE = new EtfPortfolioViewModelDefinition(2);

    public EtfPortfolioViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        return new EtfPortfolioViewModel();
    }
}

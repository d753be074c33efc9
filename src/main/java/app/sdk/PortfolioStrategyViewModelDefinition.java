/*
 * Koin factory for PortfolioStrategyViewModel. invoke checks its two arguments, ignores the
 * parameters and builds the view model from Application and Logger4 in the receiver scope.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.app.Application;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioStrategyViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared factory. The 2 is the arity and matches invoke's two arguments.
     */
    public static final PortfolioStrategyViewModelDefinition INSTANCE = new PortfolioStrategyViewModelDefinition(2);

    public PortfolioStrategyViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((Scope) obj, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        // The receiver is cast again for the lookups. The checks above have already thrown on
        // null.
        Scope $this$viewModel = (Scope) obj;
        return new PortfolioStrategyViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

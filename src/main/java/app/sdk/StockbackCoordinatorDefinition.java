/*
 * Hands Koin a factory for StockbackCoordinator. The raw two-argument invoke casts its arguments
 * to Scope and ParametersHolder and forwards them to the typed invoke. That invoke null-checks
 * both and returns a new coordinator on each call, without resolving any dependency.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the Stockback flow's coordinator for its root. */
public final class StockbackCoordinatorDefinition extends Lambda implements Function2 {
    public static final StockbackCoordinatorDefinition INSTANCE = new StockbackCoordinatorDefinition(2);

    public StockbackCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final StockbackCoordinator invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        return new StockbackCoordinator();
    }
}

/*
 * Koin view-model factory for PortfolioViewModel: it resolves Application and Logger4 from the
 * receiver scope and passes them to the constructor, so each call builds a new view model.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; arity 2 matches invoke's scope and parameter arguments.
     */
    public static final PortfolioViewModelDefinition INSTANCE = new PortfolioViewModelDefinition(2);

    public PortfolioViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are null-checked only; nothing is read from them.
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Application and Logger4 come straight from scope; the industry step needs no repository.
        return new PortfolioViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * A Koin view-model definition: it receives a scope and a parameters holder, null-checks both, and
 * builds the view model from the scope's Application and Logger4.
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
 * Builds a SalarySweeperViewModel from scope alone. It uses no session-scoped lookups and no
 * caller-supplied values.
 */
public final class SalarySweeperViewModelDefinition extends Lambda implements Function2 {
    /**
     * A shared singleton; arity 2 matches the two arguments of Function2.
     */
    public static final SalarySweeperViewModelDefinition INSTANCE = new SalarySweeperViewModelDefinition(2);

    public SalarySweeperViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        // A null argument makes checkNotNullParameter throw a NullPointerException naming the
        // quoted parameter.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // The arguments follow the constructor's order: Application first, then Logger4.
        return new SalarySweeperViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
                (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

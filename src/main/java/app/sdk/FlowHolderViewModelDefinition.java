/*
 * Koin factory that builds a new FlowHolderViewModel on every call, with no dependencies. Before
 * that it checks the receiver scope and the parameters for null, and Intrinsics throws if either
 * is null.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FlowHolderViewModelDefinition extends Lambda implements Function2 {
    public static final FlowHolderViewModelDefinition INSTANCE = new FlowHolderViewModelDefinition(2);

    public FlowHolderViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Scope scope2 = (Scope) object;
        ParametersHolder paramHolder = (ParametersHolder) object2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        return new FlowHolderViewModel();
    }
}

/*
 * Koin factory that answers each request with a new FeaturedEtfSelectionCoordinator. It needs no
 * dependencies, and it ignores the scope and parameters after checking them for null.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FeaturedEtfViewModelDefinition extends Lambda implements Function2 {
    public static final FeaturedEtfViewModelDefinition INSTANCE = new FeaturedEtfViewModelDefinition(2);

    public FeaturedEtfViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter((Scope) obj, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        return new FeaturedEtfSelectionCoordinator();
    }
}

/*
 * Builds GoogleWalletTokenizationViewModel by wrapping the receiver scope. The view model resolves
 * its session dependencies from that scope later, when its flows run.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class GoogleWalletTokenizationViewModelDefinition extends Lambda implements Function2 {
    public static final GoogleWalletTokenizationViewModelDefinition INSTANCE = new GoogleWalletTokenizationViewModelDefinition(2);

    public GoogleWalletTokenizationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 call to the typed overload. An argument of another type
        // fails the cast.
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final GoogleWalletTokenizationViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the scope is kept; the parameters holder is null-checked and dropped.
        return new GoogleWalletTokenizationViewModel(new ScopeWrapper(scope));
    }
}

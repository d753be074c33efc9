/*
 * Koin viewModel definition that returns a fresh CardViewModel on every call. It null-checks its
 * scope receiver and parameters but reads nothing from either.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class CardViewModelDefinition extends Lambda implements Function2 {
    public static final CardViewModelDefinition INSTANCE = new CardViewModelDefinition(2);

    public CardViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        // The receiver is still cast to Scope, so a receiver of another type throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((Scope) receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // No dependency is resolved, so this definition never depends on a Koin binding being
        // present.
        return new CardViewModel();
    }
}

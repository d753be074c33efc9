/*
 * Koin view-model definition whose invoke builds a SpendingJarLostStolenViewModel from two
 * receiver-scope dependencies, Application and Logger4, with no session-scoped lookup.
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
 * Builds SpendingJarLostStolenViewModel; the ParametersHolder must be non-null but is otherwise
 * ignored.
 */
public final class SpendingJarLostStolenViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless lambda shared through this instance; arity 2 matches Function2.
     */
    public static final SpendingJarLostStolenViewModelDefinition INSTANCE = new SpendingJarLostStolenViewModelDefinition(2);

    public SpendingJarLostStolenViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Throws before any lookup if Koin passes a null receiver.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Application goes first and Logger4 second, matching the constructor. Both come from the
        // receiver, so no SessionManager binding is needed.
        return new SpendingJarLostStolenViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

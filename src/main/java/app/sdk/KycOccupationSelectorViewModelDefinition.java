/*
 * Koin runs the shared instance with the scope as receiver, and each call creates a new occupation
 * view model without reading any call-site parameters.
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
 * Builds a KycOccupationSelectorViewModel. It has the same dependencies as
 * KycEmploymentStatusViewModelDefinition, in the order Application, Logger, UserRepository.
 */
public final class KycOccupationSelectorViewModelDefinition extends Lambda implements Function2 {
    public static final KycOccupationSelectorViewModelDefinition INSTANCE = new KycOccupationSelectorViewModelDefinition(2);

    public KycOccupationSelectorViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are only checked for null and never read.
        Intrinsics.checkNotNullParameter(it, "it");
        // Application and Logger resolve on the receiver scope; the repository resolves on the
        // scope SessionScopes.scopeOf returns for the SessionManager, so a binding missing from
        // that scope makes Koin's lookup throw.
        return new KycOccupationSelectorViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}

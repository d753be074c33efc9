/*
 * Koin view-model definition that turns a Scope receiver into a ChangeEmailViewModel. It pulls
 * Application, Logger4 and a session-bound UserRepository2, and it reads no values from the
 * ParametersHolder.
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
 * Builds ChangeEmailViewModel with the same dependencies and argument order as the gender-options
 * factory.
 */
public final class ChangeEmailViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared stateless instance; arity 2 matches the receiver and parameters arguments of
     * Function2.
     */
    public static final ChangeEmailViewModelDefinition INSTANCE = new ChangeEmailViewModelDefinition(2);

    public ChangeEmailViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // UserRepository2 is looked up in the scope SessionScopes.scopeOf returns for the resolved
        // SessionManager, not in the receiver.
        UserRepository2 userRepository = (UserRepository2) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger4 logger = (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Lookups run application, repository, logger, but the constructor takes logger before
        // repository, so arguments follow the constructor's order rather than the lookup order.
        return new ChangeEmailViewModel(application, logger, userRepository);
    }
}

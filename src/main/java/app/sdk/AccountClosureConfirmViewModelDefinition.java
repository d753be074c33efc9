/*
 * A Koin view-model definition. Invoked with the resolving scope as receiver and a parameters
 * holder, it builds an AccountClosureConfirmViewModel. The Application and Logger4 come from the
 * receiver scope, and the UserRepository2 comes from the scope SessionScopes.scopeOf gives for
 * that scope's SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds a AccountClosureConfirmViewModel; the parameters are not read. */
public final class AccountClosureConfirmViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared definition. Arity 2 matches the receiver and parameters that invoke takes.
     */
    public static final AccountClosureConfirmViewModelDefinition INSTANCE = new AccountClosureConfirmViewModelDefinition(2);

    public AccountClosureConfirmViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository comes from the session's scope, not from the receiver scope, so a
        // SessionManager must resolve there before the repository can.
        return new AccountClosureConfirmViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), (UserRepository2) SessionScopes.scopeOf((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null));
    }
}

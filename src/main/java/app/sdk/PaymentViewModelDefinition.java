/*
 * Koin definition that returns a ChangeEmailViewModel. It takes Application and Logger4 from the
 * receiving scope and UserRepository2 from the session scope, and it reads no call-site parameter.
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
 * DependencyModule's PaymentViewModel entry: builds the change-e-mail screen's view model, the one
 * view model taking Application, Logger4 and a UserRepository2 resolved through
 * SdkUtils.getScopeFromState.
 */
public final class PaymentViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance; arity 2 covers the receiving scope and the parameters holder.
     */
    public static final PaymentViewModelDefinition INSTANCE = new PaymentViewModelDefinition(2);

    public PaymentViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // A null scope or parameters holder throws here, before any lookup.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The SessionManager is resolved from the receiving scope first, and it yields the scope
        // that holds the repository.
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // The constructor takes Application, then Logger4, then the repository. That is not the
        // order of the lookups above.
        return new ChangeEmailViewModel(application, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), userRepository2);
    }
}

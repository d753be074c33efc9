/*
 * Koin definition that takes the account ID from the first call-site parameter and the Application
 * from the receiving scope, and passes both to a new PaySomeoneCoordinator.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/** Builds the pay-someone flow's coordinator for the account the payment leaves from. */
public final class PaySomeoneCoordinatorDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance; arity 2 covers the receiving scope and the parameters holder.
     */
    public static final PaySomeoneCoordinatorDefinition INSTANCE = new PaySomeoneCoordinatorDefinition(2);

    public PaySomeoneCoordinatorDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        // A null scope or parameters holder throws here, before any lookup.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must pass the AccountId as the first parameter, or this lookup or the cast
        // fails.
        AccountId accountId = (AccountId) params.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        return new PaySomeoneCoordinator((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), accountId);
    }
}

/*
 * Koin definition lambda that builds a CreateAppLockCoordinator. Koin invokes it with the Scope
 * being resolved and the caller's ParametersHolder; it reads one int parameter and resolves the
 * Application and SessionManager from that scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateAppLockCoordinatorDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the 2 passed to Lambda is the arity, matching invoke's two arguments.
     */
    public static final CreateAppLockCoordinatorDefinition INSTANCE = new CreateAppLockCoordinatorDefinition(2);

    public CreateAppLockCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The caller must supply an Integer at position 0; it is unboxed here, so a null value
        // fails before anything is constructed.
        int number = ((Number) params.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        return new CreateAppLockCoordinator((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), number, (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
    }
}

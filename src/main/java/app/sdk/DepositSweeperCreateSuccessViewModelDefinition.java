/*
 * Koin view-model factory for the sweeper's create-success screen. invoke casts its two arguments
 * to the scope and the parameters, and takes a DepositSweeperPrefRequest as parameter 0. It then
 * builds DepositSweeperCreateSuccessViewModel with Application, SessionManager and Logger2
 * resolved from that same scope, with no qualifier.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DepositSweeperCreateSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance with arity 2, matching invoke's two arguments.
     */
    public static final DepositSweeperCreateSuccessViewModelDefinition INSTANCE = new DepositSweeperCreateSuccessViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope dependencyScope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The request must be the first parameter, as toParams' parametersOf(this) supplies it;
        // elementAt fails if it is missing or of another type.
        DepositSweeperPrefRequest request = (DepositSweeperPrefRequest) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(DepositSweeperPrefRequest.class));
        return new DepositSweeperCreateSuccessViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), request, (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public DepositSweeperCreateSuccessViewModelDefinition(int arity) {
        super(arity);
    }
}

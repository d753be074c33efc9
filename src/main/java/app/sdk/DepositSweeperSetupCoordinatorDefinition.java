/*
 * Koin view model definition that builds a DepositSweeperSetupCoordinator from three caller
 * parameters in fixed positions and the Application from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DepositSweeperSetupCoordinatorDefinition extends Lambda implements Function2 {
    public static final DepositSweeperSetupCoordinatorDefinition INSTANCE = new DepositSweeperSetupCoordinatorDefinition(2);

    public DepositSweeperSetupCoordinatorDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Positions are 0 the request, 1 the destination type, 2 the detected id; the value at 1
        // is unboxed through Number.intValue, so it has to be present, while the String at 2 feeds
        // the nullable detectedId.
        return new DepositSweeperSetupCoordinator((DepositSweeperPrefRequest) params.elementAt(0, Reflection.getOrCreateKotlinClass(DepositSweeperPrefRequest.class)), ((Number) params.elementAt(1, Reflection.getOrCreateKotlinClass(Integer.class))).intValue(), (String) params.elementAt(2, Reflection.getOrCreateKotlinClass(String.class)), (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

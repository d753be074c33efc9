/*
 * Koin view-model definition that builds an OrderViewModel from two positional parameters, an
 * OrderType and a String, plus the Application resolved from the receiving scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OrderViewModelDefinition extends Lambda implements Function2 {
    public static final OrderViewModelDefinition INSTANCE = new OrderViewModelDefinition(2);

    public OrderViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderViewModel orderViewModel;
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        // Both null checks run before any parameter is read, so a null scope or holder throws
        // before elementAt is ever called.
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 must hold an OrderType and position 1 a String. Swapping them makes a cast
        // throw ClassCastException.
        OrderType orderStatus = (OrderType) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(OrderType.class));
        String instrumentId = (String) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Only these three values reach OrderViewModel; this definition resolves no repository or
        // logger.
        orderViewModel = new OrderViewModel(application, orderStatus, instrumentId);
        return orderViewModel;
    }
}

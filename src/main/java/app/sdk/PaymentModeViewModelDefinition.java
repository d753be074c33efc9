/*
 * Koin view-model definition that builds a PaymentModeViewModel from the Application and Logger4
 * resolved from the receiving scope. The ParametersHolder is null-checked, but its contents are
 * never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PaymentModeViewModelDefinition extends Lambda implements Function2 {
    public static final PaymentModeViewModelDefinition INSTANCE = new PaymentModeViewModelDefinition(2);

    public PaymentModeViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentModeViewModel paymentModeViewModel;
        Scope scope = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Application is resolved before Logger4, in argument order. Both come from the receiving
        // scope with no qualifier and no parameters, so nothing here depends on SessionManager.
        paymentModeViewModel = new PaymentModeViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
        return paymentModeViewModel;
    }
}

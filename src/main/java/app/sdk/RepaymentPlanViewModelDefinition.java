/*
 * Koin factory that builds RepaymentPlanViewModel from a String and a Boolean given by position,
 * plus the Application resolved from the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RepaymentPlanViewModelDefinition extends Lambda implements Function2 {
    public static final RepaymentPlanViewModelDefinition INSTANCE = new RepaymentPlanViewModelDefinition(2);

    public RepaymentPlanViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope viewModel = (Scope) obj;
        ParametersHolder params = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        String value = (String) params.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // Position 1 must hold a Boolean; it is unboxed, so a null there throws
        // NullPointerException instead of becoming false.
        boolean flag = ((Boolean) params.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // No Logger4 or session-scoped dependency is resolved here; only the Application comes
        // from Koin.
        return new RepaymentPlanViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), value, flag);
    }
}

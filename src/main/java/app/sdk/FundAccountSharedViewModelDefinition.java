/*
 * Builds the AU fund-account coordinator for the dependency container. Application is resolved
 * from the receiving scope, and one Boolean call-site value tells a withdrawal from a deposit.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class FundAccountSharedViewModelDefinition extends Lambda implements Function2 {
    public static final FundAccountSharedViewModelDefinition INSTANCE = new FundAccountSharedViewModelDefinition(2);

    public FundAccountSharedViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // The first value must be a non-null Boolean; unboxing a null throws NullPointerException,
        // so callers pass true for a withdrawal or false for a deposit.
        boolean isWithdrawal = (Boolean) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        return new FundAccountSharedViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), isWithdrawal);
    }
}

/*
 * Builds a FundAccountViewModel from the Application resolved in the receiver scope. The
 * parameters holder is checked for null but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FundAccountViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance. The 2 handed to Lambda is the function's arity, matching invoke's scope and
     * parameters arguments.
     */
    public static final FundAccountViewModelDefinition INSTANCE = new FundAccountViewModelDefinition(2);

    public FundAccountViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope2 = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(scope2, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        // Application is resolved unqualified and with no parameters.
        return new FundAccountViewModel((Application) scope2.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

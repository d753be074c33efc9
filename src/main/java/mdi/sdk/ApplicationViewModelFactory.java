/*
 * Builds an ApplicationViewModel for Koin whose only dependency is the Application resolved from
 * the receiver scope; the passed parameters are checked for null and otherwise ignored.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationViewModelFactory extends Lambda implements Function2 {
    /**
     * One shared instance serves every lookup because invoke keeps no state; the 2 given to Lambda
     * is the arity of invoke.
     */
    public static final ApplicationViewModelFactory INSTANCE = new ApplicationViewModelFactory(2);

    public ApplicationViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        return new ApplicationViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

/*
 * Koin definition producing a SplashViewModel whose only dependency is the Application resolved
 * from the receiver scope; neither Logger4 nor a session scope is involved.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryR5 extends Lambda implements Function2 {
    /**
     * Stateless shared instance; arity 2 matches Function2.
     */
    public static final ViewModelFactoryR5 INSTANCE = new ViewModelFactoryR5(2);

    public ViewModelFactoryR5(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The ParametersHolder is null-checked to meet the non-null parameter contract but never
        // read.
        Intrinsics.checkNotNullParameter(it, "it");
        return new SplashViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

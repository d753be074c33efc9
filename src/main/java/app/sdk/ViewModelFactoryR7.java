/*
 * Koin definition producing a ThemeViewModel from the Application in the receiver scope alone;
 * view-model parameters are null-checked but ignored.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryR7 extends Lambda implements Function2 {
    /**
     * Shared stateless instance; arity 2 matches Function2.
     */
    public static final ViewModelFactoryR7 INSTANCE = new ViewModelFactoryR7(2);

    public ViewModelFactoryR7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Only Application is resolved, so creating this view model needs no SessionManager or
        // Logger4 binding.
        return new ThemeViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null));
    }
}

/*
 * Koin definition producing a LoggerViewModel from the Application and Logger4 found in the
 * receiver scope; no view-model parameters are read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryP8 extends Lambda implements Function2 {
    /**
     * Shared stateless instance; arity 2 matches Function2's receiver and parameters.
     */
    public static final ViewModelFactoryP8 INSTANCE = new ViewModelFactoryP8(2);

    public ViewModelFactoryP8(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both dependencies come straight from the receiver, without the session-derived scope;
        // order is application, then logger.
        return new LoggerViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Koin view-model definition that builds a RequestViewModel from two positional values supplied by
 * the caller. It adds Application and Logger4 resolved in the receiver scope.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RequestViewModelFactory extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 is the arity of invoke.
     */
    public static final RequestViewModelFactory INSTANCE = new RequestViewModelFactory(2);

    public RequestViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Position 0 must hold a RequestViewModel.Params and position 1 a RequestArgs. If they are
        // swapped, this first cast throws ClassCastException.
        RequestViewModel.Params params2 = (RequestViewModel.Params) params.elementAt(0, Reflection.getOrCreateKotlinClass(RequestViewModel.Params.class));
        RequestArgs requestArgs = (RequestArgs) params.elementAt(1, Reflection.getOrCreateKotlinClass(RequestArgs.class));
        // The two positional values go between Application and Logger4, in the same order they
        // were read.
        return new RequestViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), params2, requestArgs, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a RequestViewModel that needs no lookups through SdkUtils.getScopeFromState, only the
 * receiver's Application and Logger4.
 */
public final class RequestViewModelFactory extends rg6 implements o54 {
    public static final RequestViewModelFactory INSTANCE = new RequestViewModelFactory(2);

    public RequestViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        // Positions 0 and 1 are cast to RequestViewModel.Params and RequestArgs, so callers must
        // supply them in that order.
        RequestViewModel.Params params2 = (RequestViewModel.Params) params.a(0, reflection.b(RequestViewModel.Params.class));
        RequestArgs requestArgs = (RequestArgs) params.a(1, reflection.b(RequestArgs.class));
        return new RequestViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), params2, requestArgs, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

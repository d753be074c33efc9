package app.sdk;

import android.app.Application;

/**
 * Builds a PaySomeoneDescriptionViewModel from the receiver's Application and Logger4, with no
 * positional values and no lookups through SdkUtils.getScopeFromState.
 */
public final class LogoutViewModelFactory extends rg6 implements o54 {
    public static final LogoutViewModelFactory INSTANCE = new LogoutViewModelFactory(2);

    public LogoutViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        return new PaySomeoneDescriptionViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a LoginViewModel from only the receiver's Application and Logger4. The second argument is
 * passed to rf5.f and not otherwise read.
 */
public final class LoginViewModelFactory extends rg6 implements o54 {
    public static final LoginViewModelFactory INSTANCE = new LoginViewModelFactory(2);

    public LoginViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        return new LoginViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

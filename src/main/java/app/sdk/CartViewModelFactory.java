package app.sdk;

import android.app.Application;

/**
 * Builds an ObligationsViewModel from the receiver's Application and Logger4; the positional
 * values are not read.
 */
public final class CartViewModelFactory extends rg6 implements o54 {
    public static final CartViewModelFactory INSTANCE = new CartViewModelFactory(2);

    public CartViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        return new ObligationsViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

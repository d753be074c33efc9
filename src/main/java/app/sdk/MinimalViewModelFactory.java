package app.sdk;

import android.app.Application;

/**
 * Builds a MinimalViewModel that needs nothing but the Application.
 */
public final class MinimalViewModelFactory extends rg6 implements o54 {
    public static final MinimalViewModelFactory INSTANCE = new MinimalViewModelFactory(2);

    public MinimalViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is checked, then ignored.
        rf5.f(it, "it");
        return new MinimalViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null));
    }
}

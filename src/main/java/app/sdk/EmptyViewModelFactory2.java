package app.sdk;

/**
 * Ignores both arguments apart from the rf5.f calls and returns a new EmptyViewModel on every
 * invoke.
 */
public final class EmptyViewModelFactory2 extends rg6 implements o54 {
    public static final EmptyViewModelFactory2 INSTANCE = new EmptyViewModelFactory2(2);

    public EmptyViewModelFactory2(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        return new app.sdk.EmptyViewModel();
    }
}

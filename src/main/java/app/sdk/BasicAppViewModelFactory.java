package app.sdk;

/**
 * Builds BasicAppViewModel from the receiver's Application and Logger. Nothing is read from the
 * xh2 argument.
 */
public final class BasicAppViewModelFactory extends rg6 implements o54 {
    public static final BasicAppViewModelFactory INSTANCE = new BasicAppViewModelFactory(2);

    public BasicAppViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        return new app.sdk.BasicAppViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

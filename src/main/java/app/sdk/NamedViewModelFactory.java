package app.sdk;

/**
 * Builds StocksJarAccountDetailsViewModel from the String in slot 0.
 */
public final class NamedViewModelFactory extends rg6 implements o54 {
    public static final NamedViewModelFactory INSTANCE = new NamedViewModelFactory(2);

    public NamedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$jarId = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$jarId, "<name for destructuring parameter 0>");

        // Slot 0 is cast to String and passed on. Nothing here checks its content.
        String str = (String) dstr$jarId.a(0, g09.a.b(String.class));
        // ImageLoader and RemoteRepository come from the SessionManager's scope. str goes fourth,
        // between them and Logger.
        return new app.sdk.StocksJarAccountDetailsViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ImageLoader.class), null), (app.sdk.RemoteRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.RemoteRepository.class), null), str, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

package app.sdk;

/**
 * Builds KycSsnViewModel. The xh2 argument is not read.
 */
public final class ResolvedViewModelFactory extends rg6 implements o54 {
    public static final ResolvedViewModelFactory INSTANCE = new ResolvedViewModelFactory(2);

    public ResolvedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // The Password is looked up on the receiver rather than taken from the arguments.
        // SettingsStore comes from the SessionManager's scope.
        return new app.sdk.KycSsnViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.SettingsStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsStore.class), null), (app.sdk.Password) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Password.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

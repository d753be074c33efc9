package app.sdk;

/**
 * Builds AutopilotHubViewModel. The xh2 argument is not read.
 */
public final class PrefsViewModelFactory extends rg6 implements o54 {
    public static final PrefsViewModelFactory INSTANCE = new PrefsViewModelFactory(2);

    public PrefsViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // SharedPreferences and FlagStore are resolved through SdkUtils.getScopeFromState on the
        // SessionManager. Application and Logger come from the receiver. Argument order must match
        // the constructor.
        return new app.sdk.AutopilotHubViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(android.content.SharedPreferences.class), null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.FlagStore.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

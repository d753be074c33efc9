package app.sdk;

/**
 * Builds ConfirmNewPasswordViewModel from the Password in slot 0.
 */
public final class ParameterizedViewModelFactory extends rg6 implements o54 {
    public static final ParameterizedViewModelFactory INSTANCE = new ParameterizedViewModelFactory(2);

    public ParameterizedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$password = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$password, "<name for destructuring parameter 0>");

        // The Password comes from the caller's parameters, while ResolvedViewModelFactory looks
        // one up on the receiver. SettingsStore here comes from the SessionManager's scope.
        Password password = (Password) dstr$password.a(0, g09.a.b(Password.class));
        return new app.sdk.ConfirmNewPasswordViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.SettingsStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsStore.class), null), password, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

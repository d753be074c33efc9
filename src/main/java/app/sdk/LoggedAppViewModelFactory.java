package app.sdk;

/**
 * Builds LoggedAppViewModel. The xh2 argument is not read.
 */
public final class LoggedAppViewModelFactory extends rg6 implements o54 {
    public static final LoggedAppViewModelFactory INSTANCE = new LoggedAppViewModelFactory(2);

    public LoggedAppViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        // SettingsStore comes from the SessionManager's scope. Application and Logger come from
        // the receiver.
        app.sdk.SettingsStore settingsStore = (app.sdk.SettingsStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsStore.class), null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null);
        // The constructor takes application, logger, settingsStore, unlike the lookup order above.
        return new app.sdk.LoggedAppViewModel(application, logger, settingsStore);
    }
}

package app.sdk;

/**
 * Builds FlaggedAppViewModel from one Boolean parameter and dependencies looked up on the xh9
 * receiver. INSTANCE is shared, so nothing here keeps per-call state.
 */
public final class FlaggedAppViewModelFactory extends rg6 implements o54 {
    /**
     * The 2 passed as arity matches the two parameters of invoke.
     */
    public static final FlaggedAppViewModelFactory INSTANCE = new FlaggedAppViewModelFactory(2);

    public FlaggedAppViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$subTokenId = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$subTokenId, "<name for destructuring parameter 0>");

        // Slot 0 of the xh2 must hold a Boolean. A null there fails on unboxing with
        // NullPointerException.
        boolean value = ((Boolean) dstr$subTokenId.a(0, g09.a.b(Boolean.class))).booleanValue();
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        app.sdk.SessionManager sessionManager = (app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null);
        // SettingsStore comes from the scope of a freshly looked-up SessionManager, not from the
        // sessionManager local above.
        app.sdk.SettingsStore settingsStore = (app.sdk.SettingsStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsStore.class), null);
        app.sdk.ConfigProvider configProvider = (app.sdk.ConfigProvider) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.ConfigProvider.class), null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null);
        return new app.sdk.FlaggedAppViewModel(application, configProvider, logger, sessionManager, settingsStore, value);
    }
}

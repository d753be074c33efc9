package app.sdk;

/**
 * Builds SettingsViewModel. The xh2 argument is not read.
 */
public final class SettingsViewModelFactory3 extends rg6 implements o54 {
    public static final SettingsViewModelFactory3 INSTANCE = new SettingsViewModelFactory3(2);

    public SettingsViewModelFactory3(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // Four dependencies come through SdkUtils.getScopeFromState, and each call looks
        // SessionManager up again. Only Application and Logger are resolved on the receiver
        // itself. Argument order must match the SettingsViewModel constructor.
        return new app.sdk.SettingsViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ImageLoader.class), null), (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.InstrumentRepository.class), null), (app.sdk.AnimationFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.AnimationFactory.class), null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(android.content.SharedPreferences.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

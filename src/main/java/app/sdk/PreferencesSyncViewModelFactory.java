package app.sdk;

/**
 * Builds PreferencesSyncViewModel. The xh2 argument is not read.
 */
public final class PreferencesSyncViewModelFactory extends rg6 implements o54 {
    public static final PreferencesSyncViewModelFactory INSTANCE = new PreferencesSyncViewModelFactory(2);

    public PreferencesSyncViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // FileRepository, SharedPreferences and CurrencyRepository all come from the
        // SessionManager's scope, each after its own SessionManager lookup. Only Application and
        // Logger come from the receiver.
        return new app.sdk.PreferencesSyncViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.FileRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.FileRepository.class), null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(android.content.SharedPreferences.class), null), (app.sdk.CurrencyRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.CurrencyRepository.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

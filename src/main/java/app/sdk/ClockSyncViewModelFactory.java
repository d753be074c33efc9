package app.sdk;

/**
 * Builds FeaturedEtfSelectionViewModel from ten dependencies. No positional parameter is read.
 */
public final class ClockSyncViewModelFactory extends rg6 implements o54 {
    public static final ClockSyncViewModelFactory INSTANCE = new ClockSyncViewModelFactory(2);

    public ClockSyncViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        // Seven dependencies come from the SessionManager's scope, each after its own
        // SessionManager lookup. Application, Clock and Logger come from the receiver. The Clock
        // is looked up by the j$.time.Clock class, not java.time.Clock.
        return new app.sdk.FeaturedEtfSelectionViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ImageLoader.class), null), (app.sdk.ItemRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ItemRepository.class), null), (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.InstrumentRepository.class), null), (app.sdk.ItemSource) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ItemSource.class), null), (android.content.SharedPreferences) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(android.content.SharedPreferences.class), null), (app.sdk.SettingsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsRepository.class), null), (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.FlagStore.class), null), (j$.time.Clock) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(j$.time.Clock.class), null), (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

package app.sdk;

/**
 * Builds ConnectedAccountOnboardingLandingViewModel. The xh2 argument is checked by rf5.f but
 * never read.
 */
public final class AppCoreViewModelFactory extends rg6 implements o54 {
    public static final AppCoreViewModelFactory INSTANCE = new AppCoreViewModelFactory(2);

    public AppCoreViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        // These four come from the scope returned by SdkUtils.getScopeFromState, which is fetched
        // afresh for each one. Application and Logger come straight from the receiver.
        app.sdk.AccountsRepository accountsRepository = (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.AccountsRepository.class), null);
        app.sdk.SettingsStore settingsStore = (app.sdk.SettingsStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SettingsStore.class), null);
        app.sdk.Network network = (app.sdk.Network) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.Network.class), null);
        app.sdk.PlaidHandlerFactory plaidHandlerFactory = (app.sdk.PlaidHandlerFactory) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.PlaidHandlerFactory.class), null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null);
        // The lookups run in a different order than the constructor takes them. Reordering the
        // lookups changes resolution order, not the arguments.
        return new app.sdk.ConnectedAccountOnboardingLandingViewModel(application, network, accountsRepository, settingsStore, plaidHandlerFactory, logger);
    }
}

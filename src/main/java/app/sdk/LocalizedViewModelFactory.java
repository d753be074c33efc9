package app.sdk;

/**
 * Builds UserRepository2 from seven looked-up dependencies. The xh2 argument is not read.
 */
public final class LocalizedViewModelFactory extends rg6 implements o54 {
    public static final LocalizedViewModelFactory INSTANCE = new LocalizedViewModelFactory(2);

    public LocalizedViewModelFactory(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 it = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(it, "it");
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        // ImageLoader, InstrumentRepository, TransactionRepository and FlagStore come from the
        // SessionManager's scope, each after a fresh SessionManager lookup.
        app.sdk.ImageLoader imageLoader = (app.sdk.ImageLoader) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.ImageLoader.class), null);
        app.sdk.InstrumentRepository instrumentRepository = (app.sdk.InstrumentRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.InstrumentRepository.class), null);
        app.sdk.TransactionRepository transactionRepository = (app.sdk.TransactionRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.TransactionRepository.class), null);
        app.sdk.FlagStore flagStore = (app.sdk.FlagStore) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.FlagStore.class), null);
        // The String dependency is resolved under the region key qualifier
        rfa regionKey = app.sdk.HttpClientFactory.regionKey;
        // This is the only lookup here whose third argument is non-null. Passing null instead
        // would drop the qualifier.
        String str = (String) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(String.class), regionKey);
        // Logger, last in the constructor, comes from the receiver, not from the scope.
        return new app.sdk.UserRepository2(application, imageLoader, instrumentRepository, transactionRepository, flagStore, str, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

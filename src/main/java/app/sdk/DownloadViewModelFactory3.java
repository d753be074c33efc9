package app.sdk;

/**
 * Builds PortfolioJarDocumentListViewModel from two positional parameters and five looked-up
 * dependencies.
 */
public final class DownloadViewModelFactory3 extends rg6 implements o54 {
    public static final DownloadViewModelFactory3 INSTANCE = new DownloadViewModelFactory3(2);

    public DownloadViewModelFactory3(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$accountId$documentType = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$accountId$documentType, "<name for destructuring parameter 0>");

        // Slot 0 is the AccountId and slot 1 the DocumentType. Callers must supply them in that
        // order, since each is cast to its own type.
        AccountId accountId = (AccountId) dstr$accountId$documentType.a(0, g09.a.b(AccountId.class));
        DocumentType documentType = (DocumentType) dstr$accountId$documentType.a(1, g09.a.b(DocumentType.class));
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null);
        app.sdk.JarsRepository jarsRepository = (app.sdk.JarsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.JarsRepository.class), null);
        app.sdk.SyncManager syncManager = (app.sdk.SyncManager) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.SyncManager.class), null);
        // DownloadManager and Logger come from the receiver. JarsRepository and SyncManager come
        // from the SessionManager's scope.
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.DownloadManager.class), null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null);
        return new app.sdk.PortfolioJarDocumentListViewModel(application, accountId, documentType, downloadManager, jarsRepository, syncManager, logger);
    }
}

/*
 * Koin view-model definition for PortfolioJarDocumentListViewModel that reads an AccountId at
 * position 0 and a DocumentType at position 1 from the caller's parameters. Application,
 * DownloadManager and Logger come from the receiver Scope, while JarsRepository and SyncManager
 * come from the scope that SdkUtils.getScopeFromState returns for a SessionManager. Callers must
 * supply the two parameters in that order.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PortfolioJarDocumentListViewModelDefinition extends Lambda implements Function2 {
    /**
     * Stateless shared instance used as the definition lambda; the arity of 2 matches Function2.
     */
    public static final PortfolioJarDocumentListViewModelDefinition INSTANCE = new PortfolioJarDocumentListViewModelDefinition(2);

    public PortfolioJarDocumentListViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        Scope $this$viewModel_u24lambda_u2d9 = (Scope) $this$viewModel;
        ParametersHolder dstr$accountId$documentType = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        Intrinsics.checkNotNullParameter(dstr$accountId$documentType, "<name for destructuring parameter 0>");

        // Parameters are positional. Passing DocumentType first makes the cast at position 0 throw
        // ClassCastException, and supplying fewer than two values makes elementAt fail.
        AccountId accountId = (AccountId) dstr$accountId$documentType.elementAt(0, Reflection.getOrCreateKotlinClass(AccountId.class));
        DocumentType documentType = (DocumentType) dstr$accountId$documentType.elementAt(1, Reflection.getOrCreateKotlinClass(DocumentType.class));
        android.app.Application application = (android.app.Application) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null);
        // Each of these two lookups resolves SessionManager from the receiver on its own before
        // asking for the session scope.
        app.sdk.JarsRepository jarsRepository = (app.sdk.JarsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.JarsRepository.class), null, null);
        app.sdk.SyncManager syncManager = (app.sdk.SyncManager) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(app.sdk.SyncManager.class), null, null);
        android.app.DownloadManager downloadManager = (android.app.DownloadManager) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(android.app.DownloadManager.class), null, null);
        app.sdk.Logger logger = (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null);
        // Constructor order differs from lookup order: DownloadManager is resolved after the
        // repositories but passed before them.
        return new app.sdk.PortfolioJarDocumentListViewModel(application, accountId, documentType, downloadManager, jarsRepository, syncManager, logger);
    }
}

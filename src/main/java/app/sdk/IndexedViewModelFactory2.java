package app.sdk;

/**
 * Builds ReplacementCardConfirmationViewModel from one int parameter plus looked-up dependencies.
 */
public final class IndexedViewModelFactory2 extends rg6 implements o54 {
    public static final IndexedViewModelFactory2 INSTANCE = new IndexedViewModelFactory2(2);

    public IndexedViewModelFactory2(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object $this$viewModel, Object o) {
        xh9 $this$viewModel_u24lambda_u2d9 = (xh9) $this$viewModel;
        xh2 dstr$accountId = (xh2) o;
        rf5.f($this$viewModel_u24lambda_u2d9, "$this$viewModel");
        rf5.f(dstr$accountId, "<name for destructuring parameter 0>");

        // Slot 0 must hold an Integer. It is read as Number and unboxed, so a null value throws
        // NullPointerException.
        int intValue = ((Number) dstr$accountId.a(0, g09.a.b(Integer.class))).intValue();
        // SessionManager is passed in directly and also used to reach the AccountsRepository
        // scope. These are separate lookups.
        return new app.sdk.ReplacementCardConfirmationViewModel((android.app.Application) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(android.app.Application.class), null), (app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null), (app.sdk.AccountsRepository) app.sdk.SdkUtils.getScopeFromState((app.sdk.SessionManager) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.SessionManager.class), null)).b(null, g09.a.b(app.sdk.AccountsRepository.class), null), intValue, (app.sdk.Logger) $this$viewModel_u24lambda_u2d9.b(null, g09.a.b(app.sdk.Logger.class), null));
    }
}

package app.sdk;

import android.app.Application;

import j$.time.LocalDate;

/**
 * Builds a TransactionCategoryOverviewViewModel from two positional parameters plus session-scoped
 * services.
 */
public final class DatedViewModelFactory extends rg6 implements o54 {
    public static final DatedViewModelFactory INSTANCE = new DatedViewModelFactory(2);

    public DatedViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 $dstr$category$startDate = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f($dstr$category$startDate, "<name for destructuring parameter 0>");
        // Parameters are read by index. Index 0 must be the category String and index 1 the start
        // LocalDate; if they arrive in the other order, these casts throw ClassCastException.
        String category = (String) $dstr$category$startDate.a(0, g09.a.b(String.class));
        LocalDate startDate = (LocalDate) $dstr$category$startDate.a(1, g09.a.b(LocalDate.class));
        // category and startDate sit between by4 and TransactionRepository in the constructor
        // call.
        return new TransactionCategoryOverviewViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (by4) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(by4.class), null), category, startDate, (TransactionRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(TransactionRepository.class), null), (SpendingTargetRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(SpendingTargetRepository.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a ContactsListViewModel whose only session-scoped dependency is BillsSource.
 */
public final class LinkViewModelFactory extends rg6 implements o54 {
    public static final LinkViewModelFactory INSTANCE = new LinkViewModelFactory(2);

    public LinkViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is not read, so no caller value affects the result.
        rf5.f(it, "it");
        return new ContactsListViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (BillsSource) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(BillsSource.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

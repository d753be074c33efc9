package app.sdk;

import android.app.Application;

/**
 * Builds a KycFailureViewModel with the SessionManager itself and a region String.
 */
public final class SourceViewModelFactory extends rg6 implements o54 {
    public static final SourceViewModelFactory INSTANCE = new SourceViewModelFactory(2);

    public SourceViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // The String is the session-scoped binding qualified by HttpClientFactory.regionKey, the
        // same lookup the other region-aware factories here use.
        return new KycFailureViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null), (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(String.class), HttpClientFactory.regionKey), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

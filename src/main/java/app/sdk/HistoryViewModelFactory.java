package app.sdk;

import android.app.Application;

/**
 * Builds a FeeInfoViewModel from the current session's settings, flags and region String.
 */
public final class HistoryViewModelFactory extends rg6 implements o54 {
    public static final HistoryViewModelFactory INSTANCE = new HistoryViewModelFactory(2);

    public HistoryViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        Object companion = FeeInfoViewModel.Companion;
        // SettingsRepository, FlagStore and the String under HttpClientFactory.regionKey all come
        // from the session scope. Application and Logger come from the receiver.
        return new FeeInfoViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(SettingsRepository.class), null), (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null), (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(String.class), HttpClientFactory.regionKey), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

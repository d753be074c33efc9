package app.sdk;

import android.app.Application;

/**
 * Builds an OnboardingStoriesViewModel from the receiver's Application, SessionManager and Logger
 * plus six session-scoped services.
 */
public final class ContentViewModelFactory extends rg6 implements o54 {
    public static final ContentViewModelFactory INSTANCE = new ContentViewModelFactory(2);

    public ContentViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // SessionManager is resolved seven times here: once to pass in as the third argument, and
        // once for each session-scoped lookup. The by4 passed here is the session-scoped one, not
        // a receiver-level one.
        return new OnboardingStoriesViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (by4) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(by4.class), null), (SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null), (BackgroundFlowCollector) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(BackgroundFlowCollector.class), null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(SettingsRepository.class), null), (RemoteRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(RemoteRepository.class), null), (FlagStore) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(FlagStore.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

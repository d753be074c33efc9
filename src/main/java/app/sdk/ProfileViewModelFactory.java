package app.sdk;

import android.app.Application;

/**
 * Builds a ProfileViewModel from the session-scoped Account, not from a caller-supplied id.
 */
public final class ProfileViewModelFactory extends rg6 implements o54 {
    public static final ProfileViewModelFactory INSTANCE = new ProfileViewModelFactory(2);

    public ProfileViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // The parameter holder is ignored; the account always comes from the current session
        // scope.
        return new ProfileViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (Account) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(Account.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

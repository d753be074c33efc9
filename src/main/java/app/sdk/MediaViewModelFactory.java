package app.sdk;

import android.app.Application;

/**
 * Builds a FundAccountDebitCardEntryViewModel. Everything except Application and Logger comes from
 * the session scope.
 */
public final class MediaViewModelFactory extends rg6 implements o54 {
    public static final MediaViewModelFactory INSTANCE = new MediaViewModelFactory(2);

    public MediaViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // The session-scoped lookups, in constructor order, are ApprovedSignUp,
        // CurrencyRepository, PaymentInitializer and SettingsRepository. Each one first resolves
        // SessionManager from the receiver.
        return new FundAccountDebitCardEntryViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (ApprovedSignUp) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(ApprovedSignUp.class), null), (CurrencyRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(CurrencyRepository.class), null), (PaymentInitializer) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(PaymentInitializer.class), null), (SettingsRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(SettingsRepository.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

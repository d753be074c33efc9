package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds a KycBirthdayViewModel from receiver-level services plus a session-scoped UserRepository.
 * The Clock also comes from the receiver.
 */
public final class ClockViewModelFactory extends rg6 implements o54 {
    /**
     * Arity 2 matches the receiver and argument pair that invoke takes.
     */
    public static final ClockViewModelFactory INSTANCE = new ClockViewModelFactory(2);

    public ClockViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        // SessionManager is resolved twice: once to pass in directly, and once to reach the
        // session scope for UserRepository.
        return new KycBirthdayViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null), (Clock) $this$viewModel.b(null, g09.a.b(Clock.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null));
    }
}

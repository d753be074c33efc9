package app.sdk;

import android.app.Application;

/**
 * Builds a KycEmploymentStatusViewModel. Only UserRepository is taken from the session scope.
 */
public final class ServiceViewModelFactory extends rg6 implements o54 {
    public static final ServiceViewModelFactory INSTANCE = new ServiceViewModelFactory(2);

    public ServiceViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is checked but never read, so any values in it are ignored.
        rf5.f(it, "it");
        return new KycEmploymentStatusViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a KycOccupationSelectorViewModel. It has the same dependencies as
 * ServiceViewModelFactory, in the order Application, Logger, UserRepository.
 */
public final class ProviderViewModelFactory extends rg6 implements o54 {
    public static final ProviderViewModelFactory INSTANCE = new ProviderViewModelFactory(2);

    public ProviderViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        // The parameter holder is not read.
        rf5.f(it, "it");
        return new KycOccupationSelectorViewModel((Application) $this$viewModel.b(null, g09.a.b(Application.class), null), (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null), (UserRepository) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a CreateJarMethodSelectionViewModel; no positional values are read.
 */
public final class AccountViewModelFactory extends rg6 implements o54 {
    public static final AccountViewModelFactory INSTANCE = new AccountViewModelFactory(2);

    public AccountViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        // JarsRepository and UserRepository2 each come through SdkUtils.getScopeFromState after
        // their own SessionManager lookup; Application and Logger4 come from the receiver.
        return new CreateJarMethodSelectionViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(JarsRepository.class), null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(UserRepository2.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

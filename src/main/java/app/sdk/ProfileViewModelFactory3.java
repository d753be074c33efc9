package app.sdk;

import android.app.Application;

public final class ProfileViewModelFactory3 extends rg6 implements o54 {
    public static final ProfileViewModelFactory3 INSTANCE = new ProfileViewModelFactory3(2);

    public ProfileViewModelFactory3(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        // SessionManager is taken straight from the receiver, not through
        // SdkUtils.getScopeFromState. SessionProvider and StateProvider each receive the receiver
        // itself.
        return new AccountViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null), new SessionProvider($this$viewModel), new StateProvider($this$viewModel));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds an UploadViewModel from Application, Logger4 and a UserRepository2 resolved through
 * SdkUtils.getScopeFromState.
 */
public final class UploadViewModelFactory extends rg6 implements o54 {
    public static final UploadViewModelFactory INSTANCE = new UploadViewModelFactory(2);

    public UploadViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        i09 reflection = g09.a;
        Application application = (Application) $this$viewModel.b(null, reflection.b(Application.class), null);
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(UserRepository2.class), null);
        // Logger4 is resolved here, after UserRepository2, even though the constructor takes it
        // second.
        return new UploadViewModel(application, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null), userRepository2);
    }
}

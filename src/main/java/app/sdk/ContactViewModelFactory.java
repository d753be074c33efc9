package app.sdk;

import android.app.Application;

/**
 * Builds a ProfilePhotoOptionsViewModel; no positional values are read.
 */
public final class ContactViewModelFactory extends rg6 implements o54 {
    public static final ContactViewModelFactory INSTANCE = new ContactViewModelFactory(2);

    public ContactViewModelFactory(int arity) {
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
        SessionManager sessionManager = (SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null);
        // The SessionManager passed in comes from the local above. ImageLoader is resolved through
        // a second SessionManager lookup and SdkUtils.getScopeFromState.
        return new ProfilePhotoOptionsViewModel(application, sessionManager, (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(ImageLoader.class), null), (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a StringViewModel from the application, a region String and a Logger.
 */
public final class StringViewModelFactory extends rg6 implements o54 {
    public static final StringViewModelFactory INSTANCE = new StringViewModelFactory(2);

    public StringViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 it = (xh2) argument;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(it, "it");
        Application application = (Application) $this$viewModel.b(null, g09.a.b(Application.class), null);
        // The String is looked up in the session scope under HttpClientFactory.regionKey. Dropping
        // that qualifier changes which binding is requested.
        String str = (String) SessionScopes.scopeOf((SessionManager) $this$viewModel.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(String.class), HttpClientFactory.regionKey);
        Logger logger = (Logger) $this$viewModel.b(null, g09.a.b(Logger.class), null);
        return new StringViewModel(application, str, logger);
    }
}

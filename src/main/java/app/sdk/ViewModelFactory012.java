package app.sdk;

import android.app.Application;

/**
 * Builds a SettingsViewModel from scope2. paramHolder is checked but never read.
 */
public final class ViewModelFactory012 extends rg6 implements o54 {
    public static final ViewModelFactory012 INSTANCE = new ViewModelFactory012(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        xh9 scope2 = (xh9) obj;
        xh2 paramHolder = (xh2) obj2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        Application application = (Application) scope2.b(null, factory.b(Application.class), null);
        // UserRepository2 is resolved through the SessionManager's scope, not from scope2
        // directly.
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(UserRepository2.class), null);
        return new SettingsViewModel(application,
                (Logger4) scope2.b(null, factory.b(Logger4.class), null),
                userRepository2);
    }

    public ViewModelFactory012(int i) {
        super(i);
    }
}

package app.sdk;

import android.app.Application;

public final class ViewModelFactory162 extends rg6 implements o54 {
    public static final ViewModelFactory162 INSTANCE = new ViewModelFactory162(2);

    public ViewModelFactory162(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "it");
        i09 factory = g09.a;
        Application application = (Application) scope2.b(null, factory.b(Application.class), null);
        // SessionManager is fetched twice: once passed to the view model, and once more to reach
        // UserRepository2.
        SessionManager sessionManager = (SessionManager) scope2.b(null, factory.b(SessionManager.class), null);
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, factory.b(SessionManager.class), null)).b(null, factory.b(UserRepository2.class), null);
        // Logger4 goes second, before sessionManager, even though it is fetched last. The order
        // follows the constructor.
        return new UserSessionViewModel(application,
                (Logger4) scope2.b(null, factory.b(Logger4.class), null),
                sessionManager,
                userRepository2);
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds a SessionViewModel. No positional parameters are read.
 */
public final class ViewModelFactoryC1 extends Lambda implements Function2 {
    public static final ViewModelFactoryC1 INSTANCE = new ViewModelFactoryC1(2);

    public ViewModelFactoryC1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionViewModel sessionViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "it");
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // The SessionManager is passed to the constructor. A separate lookup of it also selects
        // the scope that supplies UserRepository.
        SessionManager sessionManager = (SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null);
        sessionViewModel = new SessionViewModel(application, sessionManager, (UserRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(UserRepository.class), null));
        return sessionViewModel;
    }
}

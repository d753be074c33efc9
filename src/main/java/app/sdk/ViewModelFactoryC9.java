package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds a KycDocumentExpiryViewModel from a String at position 0 and an Integer at position 1.
 */
public final class ViewModelFactoryC9 extends Lambda implements Function2 {
    public static final ViewModelFactoryC9 INSTANCE = new ViewModelFactoryC9(2);

    public ViewModelFactoryC9(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        KycDocumentExpiryViewModel kycDocumentExpiryViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        // Unboxing here means a null at position 1 throws NullPointerException before any
        // dependency is looked up.
        int intValue = ((Number) paramHolder.get(1, Reflection.a.b(Integer.class))).intValue();
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        SessionManager sessionManager = (SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null);
        UserRepository userRepository = (UserRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(UserRepository.class), null);
        Clock clock = (Clock) scope2.get(null, Reflection.a.b(Clock.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // The constructor takes str third, then clock and userRepository, and the int sixth.
        kycDocumentExpiryViewModel = new KycDocumentExpiryViewModel(application, sessionManager, str, clock, userRepository, intValue, logger4);
        return kycDocumentExpiryViewModel;
    }
}

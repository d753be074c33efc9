package app.sdk;

import android.app.Application;

/**
 * Builds a PaymentMethod2Viewmodel. Position 0 must still hold a Boolean even though its value is
 * not passed on.
 */
public final class ViewModelFactoryD8 extends Lambda implements Function2 {
    public static final ViewModelFactoryD8 INSTANCE = new ViewModelFactoryD8(2);

    public ViewModelFactoryD8(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentMethod2Viewmodel paymentMethod2Viewmodel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // The flag parameter is unboxed but not passed on.
        ((Boolean) paramHolder.get(0, Reflection.a.b(Boolean.class))).booleanValue();
        // A null at position 0 has already thrown NullPointerException during the unboxing above,
        // before these lookups run.
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        SessionManager sessionManager = (SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null);
        UserRepository userRepository = (UserRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(UserRepository.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(FlagStore.class), null);
        // This String is not a positional value. It is the String bound under
        // HttpClientFactory.regionKey in the scope SdkUtils.getScope returns. Without the
        // qualifier, the unqualified String binding would be requested instead.
        String str = (String) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(String.class), HttpClientFactory.regionKey);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        paymentMethod2Viewmodel = new PaymentMethod2Viewmodel(application, sessionManager, userRepository, flagStore, str, logger4);
        return paymentMethod2Viewmodel;
    }
}

package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Builds a PaymentModeSelectionViewModel from an OnboardingViewModel2.Args at position 0 and a
 * PaymentMethod2 at position 1.
 */
public final class ViewModelFactoryD extends Lambda implements Function2 {
    public static final ViewModelFactoryD INSTANCE = new ViewModelFactoryD(2);

    public ViewModelFactoryD(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentModeSelectionViewModel paymentModeSelectionViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) paramHolder.get(0, Reflection.a.b(OnboardingViewModel2.Args.class));
        PaymentMethod2 paymentMethod2 = (PaymentMethod2) paramHolder.get(1, Reflection.a.b(PaymentMethod2.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        // SettingsRepository, RemoteRepository and SharedPreferences come from the scope
        // SdkUtils.getScope returns. So this SharedPreferences is that scope's binding, not one
        // from scope2.
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(SettingsRepository.class), null);
        RemoteRepository remoteRepository = (RemoteRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(RemoteRepository.class), null);
        SharedPreferences sharedPreferences = (SharedPreferences) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(SharedPreferences.class), null);
        // TypedSupplier and Logger4 are looked up in scope2.
        TypedSupplier typedSupplier = (TypedSupplier) scope2.get(null, Reflection.a.b(TypedSupplier.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        // The constructor order differs from the lookup order: typedSupplier comes before
        // sharedPreferences, and the positional values follow them.
        paymentModeSelectionViewModel = new PaymentModeSelectionViewModel(application, settingsRepository, remoteRepository, typedSupplier, sharedPreferences, args, paymentMethod2, logger4);
        return paymentModeSelectionViewModel;
    }
}

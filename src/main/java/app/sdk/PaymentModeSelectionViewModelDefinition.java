/*
 * Koin definition for PaymentModeSelectionViewModel. It reads the onboarding Args and a
 * PaymentMethod2 from the call-site parameters by position. It takes Application and Logger4 from
 * the receiving scope, and the settings repository, the pay-later repository and SharedPreferences
 * from the session scope that SdkUtils.getScopeFromState gives for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PaymentModeSelectionViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared instance; arity 2 covers the receiving scope and the parameters holder.
     */
    public static final PaymentModeSelectionViewModelDefinition INSTANCE = new PaymentModeSelectionViewModelDefinition(2);

    public PaymentModeSelectionViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentModeSelectionViewModel paymentModeSelectionViewModel;
        Scope scope = (Scope) obj;
        ParametersHolder paramHolder = (ParametersHolder) obj2;
        // A null scope or parameters holder throws here, before any lookup.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Callers must pass the Args at position 0 and the PaymentMethod2 at position 1. If they
        // are swapped, these Java casts throw ClassCastException.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        PaymentMethod2 paymentMethod2 = (PaymentMethod2) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(PaymentMethod2.class));
        // Application comes straight from the receiving scope, not from the session scope.
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SettingsRepository, PnplRepository and SharedPreferences come from the scope
        // SdkUtils.getScope returns. So this SharedPreferences is that scope's binding, not one
        // from scope.
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        // Each of these lookups fetches the SessionManager and its session scope again instead of
        // reusing one scope value.
        PnplRepository remoteRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        SharedPreferences sharedPreferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        // Logger4 is looked up in scope.
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // The positional values follow the repositories and sharedPreferences.
        paymentModeSelectionViewModel = new PaymentModeSelectionViewModel(application, settingsRepository, remoteRepository, sharedPreferences, args, paymentMethod2, logger4);
        return paymentModeSelectionViewModel;
    }
}

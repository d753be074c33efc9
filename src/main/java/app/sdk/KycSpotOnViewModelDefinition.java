/*
 * Koin view-model definition: given the resolving scope and the call's parameters, it builds a
 * PaymentModePayLaterViewModel. The Application and Logger2 come from that scope. A
 * SettingsRepository and a FlagStore come from the scope SdkUtils derives from the SessionManager.
 * The OnboardingViewModel2.Args is the value passed at index 0.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycSpotOnViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; arity 2 matches Function2, so Koin calls invoke with the scope and the
     * parameter holder.
     */
    public static final KycSpotOnViewModelDefinition INSTANCE = new KycSpotOnViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // If either argument is null, a NullPointerException naming it is thrown before any lookup
        // runs.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The holder must carry an Args at position 0; a value of another type there fails the
        // cast.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        // SettingsRepository and FeatureFlagManager come from the session scope. args sits third, matching the
        // PaymentModePayLaterViewModel constructor order.
        return new PaymentModePayLaterViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), args, (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public KycSpotOnViewModelDefinition(int arity) {
        super(arity);
    }
}

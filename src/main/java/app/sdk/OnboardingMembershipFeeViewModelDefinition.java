/*
 * Creates an OnboardingMembershipFeeViewModel with six dependencies when invoked with a receiver
 * Scope and a ParametersHolder, and reads no call-site parameters. Both arguments are checked for
 * null before any lookup. Each of the three session-scoped lookups calls
 * SdkUtils.getScopeFromState separately and fetches the SessionManager again every time.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OnboardingMembershipFeeViewModelDefinition extends Lambda implements Function2 {
    /**
     * This stateless singleton serves as the definition body, and its arity of 2 matches the two
     * arguments of invoke.
     */
    public static final OnboardingMembershipFeeViewModelDefinition INSTANCE = new OnboardingMembershipFeeViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // Intrinsics.checkNotNullParameter throws if either argument is null. Apart from this
        // check, the ParametersHolder is not used.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // SessionManager is passed on directly and also used to reach the session scope that
        // supplies BackgroundFlowCollector, UserRepository2 and AccountsRepository. Application and Logger2 come from the
        // outer scope.
        return new OnboardingMembershipFeeViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (UserRepository2) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity is forwarded to Lambda, and INSTANCE passes 2.
     */
    public OnboardingMembershipFeeViewModelDefinition(int arity) {
        super(arity);
    }
}

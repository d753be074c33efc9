/*
 * Builds a CryptoOnboardingViewModel for Koin. The Application and Logger4 come from the receiving
 * scope. UserRepository2 comes from the scope that SdkUtils.getScopeFromState derives from that
 * scope's SessionManager. The parameters holder is checked for null but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CryptoOnboardingViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every request, and its arity of 2 matches invoke's scope and
     * parameters.
     */
    public static final CryptoOnboardingViewModelDefinition INSTANCE = new CryptoOnboardingViewModelDefinition(2);

    public CryptoOnboardingViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SessionManager must resolve in the receiving scope, because the repository is looked up
        // in the scope derived from it, not in the receiver.
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger4 logger = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        return new CryptoOnboardingViewModel(application, logger, userRepository);
    }
}

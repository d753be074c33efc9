/*
 * A Koin view model definition that builds ShareReferralCodeViewModel. The Application and Logger2
 * come from the receiver scope. ReferralRepository and the region string come from the current
 * session's scope, which SdkUtils.getScopeFromState reaches through the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ShareReferralCodeViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared instance is built with arity 2, matching the scope and parameters holder that
     * Function2 receives.
     */
    public static final ShareReferralCodeViewModelDefinition INSTANCE = new ShareReferralCodeViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        // The checks fail fast, using the Kotlin receiver and parameter names, if Koin passes
        // null. The parameters holder is only checked and is otherwise unused.
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ReferralRepository and the region String come from the session scope. The String needs
        // HttpClientFactory.regionKey to select the region value rather than an unqualified String
        // binding.
        return new ShareReferralCodeViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ReferralRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ReferralRepository.class), null, null), (String) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    /**
     * The arity goes to Lambda; INSTANCE is always built with 2.
     */
    public ShareReferralCodeViewModelDefinition(int arity) {
        super(arity);
    }
}

/*
 * Builds a KycMobileNumberVerificationViewModel for Koin. It resolves the SessionManager once and
 * reuses it both as an argument and to reach the session scope. It then passes the Application, a
 * new code listener, the Logger, the SessionManager, the UserRepository and the profile-flow flag,
 * in that order.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds KycMobileNumberVerificationViewModel; slot 0 of the ParametersHolder is the profile-flow flag.
 */
public final class KycMobileNumberVerificationViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class keeps no state, so this single instance serves every request.
     */
    public static final KycMobileNumberVerificationViewModelDefinition INSTANCE = new KycMobileNumberVerificationViewModelDefinition(2);

    public KycMobileNumberVerificationViewModelDefinition(final int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object o) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) o;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The code listener is the step's own; UserRepository comes from the SessionManager's
        // scope. Slot 0 says whether the step runs in the profile's change-number flow.
        app.sdk.SessionManager sessionManager = (app.sdk.SessionManager) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.SessionManager.class), null, null);
        // The element is cast to Boolean and unboxed. A missing, null or non-Boolean element 0
        // therefore stops the build with an exception rather than defaulting to false.
        boolean isProfileFlow = ((Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        return new app.sdk.KycMobileNumberVerificationViewModel((android.app.Application) scope.get(Reflection.getOrCreateKotlinClass(android.app.Application.class), null, null), new app.sdk.MobileVerificationCodeListener(), (app.sdk.Logger) scope.get(Reflection.getOrCreateKotlinClass(app.sdk.Logger.class), null, null), sessionManager, (app.sdk.UserRepository) app.sdk.SdkUtils.getScopeFromState(sessionManager).get(Reflection.getOrCreateKotlinClass(app.sdk.UserRepository.class), null, null), isProfileFlow);
    }
}

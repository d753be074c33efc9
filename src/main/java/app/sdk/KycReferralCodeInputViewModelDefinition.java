/*
 * Koin runs the shared instance with the scope as receiver to build a
 * KycReferralCodeInputViewModel; the call-site parameters are checked for null but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a KycReferralCodeInputViewModel; the referral repository comes from the signed-in user's
 * session scope.
 */
public final class KycReferralCodeInputViewModelDefinition extends Lambda implements Function2 {
    public static final KycReferralCodeInputViewModelDefinition INSTANCE = new KycReferralCodeInputViewModelDefinition(2);

    public KycReferralCodeInputViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // One SessionManager serves twice: as a constructor argument, and as the value
        // SdkUtils.getScopeFromState turns into the scope that supplies the ReferralRepository.
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // Application and Logger2 come from the receiver scope; the arguments run in the
        // constructor's order: Application, SessionManager, ReferralRepository, Logger2.
        return new KycReferralCodeInputViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), sessionManager, (ReferralRepository) SdkUtils.getScopeFromState(sessionManager).get(Reflection.getOrCreateKotlinClass(ReferralRepository.class), null, null), (Logger2) scope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }
}

/*
 * Builds a KycRetryIdCoordinator for Koin from a KycRetryIdMode at parameter index 0, Application
 * from the receiver scope and the SessionManager itself. It does no session-scope lookups.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycRetryIdModeParamViewModelDefinition extends Lambda implements Function2 {
    public static final KycRetryIdModeParamViewModelDefinition INSTANCE = new KycRetryIdModeParamViewModelDefinition(2);

    public KycRetryIdModeParamViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final KycRetryIdCoordinator invoke(Scope scope, ParametersHolder params) {
        // Null checks come first, so a null scope or holder fails before the mode is read.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Read by position: another type at index 0 fails the cast, while null passes it and
        // reaches the constructor as the third argument.
        KycRetryIdMode kycRetryIdMode = (KycRetryIdMode) params.elementAt(0, Reflection.getOrCreateKotlinClass(KycRetryIdMode.class));
        return new KycRetryIdCoordinator((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), kycRetryIdMode);
    }
}

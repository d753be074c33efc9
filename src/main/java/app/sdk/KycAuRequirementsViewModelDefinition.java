/*
 * Builds a KycAuRequirementsViewModel when Koin asks the receiving scope for one. The Application
 * and the Logger are resolved from that scope, and the call-time parameters are checked for null
 * but otherwise unused.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycAuRequirementsViewModelDefinition extends Lambda implements Function2 {
    /**
     * The class has no instance state, so this one object can serve every request.
     */
    public static final KycAuRequirementsViewModelDefinition INSTANCE = new KycAuRequirementsViewModelDefinition(2);

    public KycAuRequirementsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each scope.get throws when no definition of that type is registered, so both types must
        // be declared before this runs.
        return new KycAuRequirementsViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

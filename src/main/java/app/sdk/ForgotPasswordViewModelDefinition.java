/*
 * Koin factory lambda producing a ForgotPasswordViewModel from Application, Logger4 and a
 * RequestFactory taken from the session-derived scope; the ParametersHolder is only null-checked.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ForgotPasswordViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance of a stateless lambda; arity 2 matches Function2.
     */
    public static final ForgotPasswordViewModelDefinition INSTANCE = new ForgotPasswordViewModelDefinition(2);

    public ForgotPasswordViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // A null receiver or parameters holder throws here, before any dependency is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // RequestFactory comes from the scope SdkUtils.getScopeFromState returns for the resolved
        // SessionManager, while Application and Logger4 come straight from the receiver.
        // Constructor order: application, request factory, logger.
        return new ForgotPasswordViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Koin viewModel factory for AutopilotHubViewModel. invoke null-checks its receiver scope and
 * parameters and reads no parameter values. It builds the view model in a single constructor call
 * whose five arguments are resolved inline.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AutopilotHubViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance; the arity 2 given to Lambda matches invoke's receiver-and-parameters
     * signature.
     */
    public static final AutopilotHubViewModelDefinition INSTANCE = new AutopilotHubViewModelDefinition(2);

    public AutopilotHubViewModelDefinition(int i) {
        // Passes the arity straight to Lambda.
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Koin calls invoke with a Scope as receiver; these casts fail if other types are passed.
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The holder is only checked for null; none of its values feed the view model, so callers
        // need pass no parameters.
        Intrinsics.checkNotNullParameter(params, "it");
        // Java evaluates arguments left to right, so Application is resolved first and Logger4
        // last. ImageLoader, DepositGroupRepository and TutorialManager come from the
        // SessionManager's state scope, each with its own SessionManager lookup.
        return new AutopilotHubViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (TutorialManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

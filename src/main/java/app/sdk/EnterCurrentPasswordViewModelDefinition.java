package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds EnterCurrentPasswordViewModel. It passes SessionManager itself as well as a
 * RequestFactory taken from the scope derived from it.
 */
public final class EnterCurrentPasswordViewModelDefinition extends Lambda implements Function2 {
    public static final EnterCurrentPasswordViewModelDefinition INSTANCE = new EnterCurrentPasswordViewModelDefinition(2);

    public EnterCurrentPasswordViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is fetched twice from the receiver scope. It is fetched once as a
        // constructor argument and once to reach the scope that holds RequestFactory.
        return new EnterCurrentPasswordViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

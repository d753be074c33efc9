/*
 * Koin viewModel factory. invoke checks its parameters for null without reading them, then
 * resolves one session-bound dependency and two from the receiver scope.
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
 * Builds AutopilotFlyupViewModel from the Application and Logger of the receiver scope and the
 * session's round-up repository (RoundUpRepository).
 */
public final class AutopilotFlyupViewModelDefinition extends Lambda implements Function2 {

    /**
     * Shared instance; arity 2 matches invoke's two arguments.
     */
    static public final AutopilotFlyupViewModelDefinition INSTANCE = new AutopilotFlyupViewModelDefinition(2);

    public AutopilotFlyupViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // RoundUpRepository is looked up first, through the SessionManager's derived scope, though
        // it is the second constructor argument.
        RoundUpRepository roundUpRepository = (RoundUpRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RoundUpRepository.class), null, null);
        // Application and then Logger are resolved as the arguments evaluate, left to right.
        return new AutopilotFlyupViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), roundUpRepository, (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

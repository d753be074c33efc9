/*
 * Koin viewModel factory whose invoke ignores its parameters after the null check and resolves
 * four constructor arguments in one expression.
 */
package app.sdk;

import android.app.Application;
import coil.ImageLoader;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds AutopilotConfigureViewModel: Application and Logger from the receiver scope, the
 * session's ImageLoader and InstrumentRepository from the session's scope.
 */
public final class AutopilotConfigureViewModelDefinition extends Lambda implements Function2 {

    /**
     * Shared instance; arity 2 matches invoke's two arguments.
     */
    static public final AutopilotConfigureViewModelDefinition INSTANCE = new AutopilotConfigureViewModelDefinition(2);

    public AutopilotConfigureViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        // The holder is cast and null-checked, but none of its values are read.
        Intrinsics.checkNotNullParameter((ParametersHolder) parameters, "it");
        // The session scope is derived once and reused for both ImageLoader and
        // InstrumentRepository, instead of resolving SessionManager once per lookup.
        Scope session = SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        // Arguments evaluate left to right, so Application is resolved first and Logger last;
        // their order must match AutopilotConfirmationViewModel's constructor.
        return new AutopilotConfigureViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) session.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (InstrumentRepository) session.get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

/*
 * Koin definition that builds a TutorialRootViewModel. It checks both arguments and reads the
 * TutorialType from parameter 0. It then resolves the remaining four constructor arguments through
 * Koin and passes all five in constructor order, so callers must supply the TutorialType as the
 * first parameter.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TutorialRootViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every request; arity 2 matches invoke's two arguments, the
     * receiving scope and the parameter holder.
     */
    public static final TutorialRootViewModelDefinition INSTANCE = new TutorialRootViewModelDefinition(2);

    public TutorialRootViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Arguments arrive untyped, so a receiver that is not a Scope, or parameters that are not
        // a ParametersHolder, fail with ClassCastException here.
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Reads index 0 as a TutorialType; a missing parameter, or one of another type, fails here
        // before any dependency is resolved.
        TutorialType tutorialType = (TutorialType) params.elementAt(0, Reflection.getOrCreateKotlinClass(TutorialType.class));
        // TutorialManager and FlagStore each come through SdkUtils.getScopeFromState after
        // their own SessionManager lookup; Application and Logger4 come from the receiver.
        return new TutorialRootViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), tutorialType, (TutorialManager) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

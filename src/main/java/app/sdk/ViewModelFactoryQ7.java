/*
 * Koin definition that builds an OnboardingStepViewModel from caller-supplied
 * OnboardingViewModel2.Args plus Application, Logger4, a PnplRepository and a FlagStore. The two
 * repositories-style dependencies come from the scope SdkUtils.getScopeFromState returns for
 * SessionManager, while Application and Logger4 are taken directly from the receiver.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactoryQ7 extends Lambda implements Function2 {
    /**
     * Stateless shared instance; arity 2 matches Function2.
     */
    public static final ViewModelFactoryQ7 INSTANCE = new ViewModelFactoryQ7(2);

    public ViewModelFactoryQ7(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The message names a destructuring parameter because the parameters are read by position.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The caller must supply an OnboardingViewModel2.Args as the first parameter; elementAt
        // reads index 0 and casts it to that type.
        OnboardingViewModel2.Args args = (OnboardingViewModel2.Args) it.elementAt(0, Reflection.getOrCreateKotlinClass(OnboardingViewModel2.Args.class));
        // Args goes second in the constructor. PnplRepository and FlagStore come from the
        // session-derived scope, and each lookup resolves SessionManager again.
        return new OnboardingStepViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), args, (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

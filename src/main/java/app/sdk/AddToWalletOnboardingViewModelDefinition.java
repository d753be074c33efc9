/*
 * Koin's factory for AddToWalletOnboardingViewModel. The caller's parameters are only
 * null-checked. The view model gets seven positional constructor arguments, so their order here
 * must follow the constructor's parameter order. INSTANCE is the shared definition.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AddToWalletOnboardingViewModelDefinition extends Lambda implements Function2 {
    /**
     * The arity of 2 matches invoke's receiver-and-parameters pair.
     */
    public static final AddToWalletOnboardingViewModelDefinition INSTANCE = new AddToWalletOnboardingViewModelDefinition(2);

    public AddToWalletOnboardingViewModelDefinition(int arity) {
        super(arity);
    }

    /**
     * Both arguments arrive as Object, so a receiver that is not a Scope, or parameters that are
     * not a ParametersHolder, fail the casts below.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Each check throws NullPointerException on a null argument before any dependency is
        // resolved.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // Nothing is read from the parameters, so whatever the caller passes is ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        // VirtualCardCapabilityManager and SessionManager come from the receiver scope, while
        // AccountsRepository and FlagStore come from the session-derived one.
        // The background work context (the IO dispatcher) is passed in fifth position as a fixed value rather than
        // looked up.
        return new AddToWalletOnboardingViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (VirtualCardCapabilityManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(VirtualCardCapabilityManager.class), null, null), kotlinx.coroutines.Dispatchers.getIO(), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Supplies a StockbackViewModel to Koin. The raw invoke casts its arguments to the requesting
 * Scope and the call's ParametersHolder, null-checks both, and resolves all nine constructor
 * arguments in one expression. Application and Logger4 come from the requesting scope. The other
 * seven come from the scope that SdkUtils.getScopeFromState derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StockbackViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity 2 passed to Lambda matches the two arguments of Function2.
     */
    public static final StockbackViewModelDefinition INSTANCE = new StockbackViewModelDefinition(2);

    public StockbackViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // A receiver that is not a Scope, or parameters that are not a ParametersHolder, fail here
        // with ClassCastException before any lookup.
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Each check throws with the given name in its message if Koin passes null, so no
        // dependency is fetched for a null argument.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // Every constructor argument comes from a scope lookup; none is taken from the
        // ParametersHolder.
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is looked up seven times, once per scoped argument, in left-to-right
        // order: RewardsRepository, SettingsRepository, ItemRepository, InstrumentRepository,
        // TutorialManager, AnimationFactory, FlagStore.
        return new StockbackViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RewardsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RewardsRepository.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (ItemRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), (TutorialManager) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Koin definition that builds a TutorialStoryViewModel from one positional parameter and six
 * resolved dependencies. The TutorialType comes from parameter 0, and Application and Logger4 come
 * from the receiving scope. The story-side repositories and stores come through
 * SdkUtils.getScopeFromState. All seven values are passed straight into the constructor, so adding
 * or reordering constructor parameters means changing the argument list here as well.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TutorialStoryViewModelDefinition extends Lambda implements Function2 {
    /**
     * The shared factory instance; arity 2 covers the receiving scope and the parameter holder
     * that invoke takes.
     */
    public static final TutorialStoryViewModelDefinition INSTANCE = new TutorialStoryViewModelDefinition(2);

    public TutorialStoryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // The casts fail with ClassCastException if Koin hands over anything other than a Scope
        // and a ParametersHolder.
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        // Both null checks fail fast, so no dependency is resolved for a null receiver or
        // parameter holder.
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Parameter 0 must be a TutorialType; because it is read before any lookup, a caller
        // passing no parameters fails at this line.
        TutorialType tutorialType = (TutorialType) it.elementAt(0, Reflection.getOrCreateKotlinClass(TutorialType.class));
        // SessionManager is fetched and turned into its scope separately for TutorialManager,
        // FlagStore, SettingsRepository and PnplRepository. The argument order must match the
        // constructor exactly.
        return new TutorialStoryViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), tutorialType, (TutorialManager) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TutorialManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

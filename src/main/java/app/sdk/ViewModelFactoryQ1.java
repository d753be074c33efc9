package app.sdk;

import android.app.Application;

/**
 * Builds TutorialStoryViewModel from one positional parameter plus four services from the
 * session-derived scope.
 */
public final class ViewModelFactoryQ1 extends Lambda implements Function2 {
    public static final ViewModelFactoryQ1 INSTANCE = new ViewModelFactoryQ1(2);

    public ViewModelFactoryQ1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParamHolder it = (ParamHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // This label is what the failure reports if the holder is null.
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 of the holder is read as the TutorialType, so callers must pass it first.
        TutorialType tutorialType = (TutorialType) it.get(0, Reflection.factory.getOrCreateKotlinClass(TutorialType.class));
        // SessionManager is fetched and turned into its scope separately for TutorialRepository,
        // FlagStore, SettingsRepository and RemoteRepository. The argument order must match the
        // constructor exactly.
        return new TutorialStoryViewModel((Application) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), tutorialType, (TutorialRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(TutorialRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(SettingsRepository.class), null), (RemoteRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(RemoteRepository.class), null), (Logger4) $this$viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}

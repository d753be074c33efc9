package app.sdk;

import android.app.Application;

public final class MultiServiceViewModelDefinition extends Lambda implements Function2 {
    public static final MultiServiceViewModelDefinition INSTANCE = new MultiServiceViewModelDefinition(2);

    public MultiServiceViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * The parameters are not read. Five services come from the session-derived scope, each through
     * its own SdkUtils.getScopeFromState call. Java evaluates these left to right, so a failing
     * lookup stops the rest and no view model is built.
     */
    public final MultiServiceViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new MultiServiceViewModel((Application) scope.b(null, Reflection.factory.b(Application.class), null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(CurrencyRepository.class), null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(JarsRepository.class), null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null), (ConfigRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ConfigRepository.class), null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(SettingsRepository.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}

package app.sdk;

import android.app.Application;

import j$.time.Clock;

public final class IdParamClockViewModelDefinition extends Lambda implements Function2 {
    public static final IdParamClockViewModelDefinition INSTANCE = new IdParamClockViewModelDefinition(2);

    public IdParamClockViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final JarOverviewViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a JarId. It is passed third, after application and imageLoader.
        JarId jarId = (JarId) params.elementAt(0, Reflection.factory.b(JarId.class));
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // Every repository here comes from the scope SdkUtils.getScopeFromState returns for the
        // SessionManager. Application, Clock and Logger4 come from the outer scope.
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ImageLoader.class), null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(JarsRepository.class), null);
        ConfigRepository configRepository = (ConfigRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ConfigRepository.class), null);
        ItemSource itemSource = (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(ItemSource.class), null);
        FileRepository fileRepository = (FileRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FileRepository.class), null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null);
        CurrencyRepository currencyRepository = (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(CurrencyRepository.class), null);
        // Same qualifier as the other region-String lookups. It is the only non-null third
        // argument in this method.
        rfa qualifier = HttpClientFactory.regionKey;
        String str = (String) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(String.class), qualifier);
        // Clock is imported from j$.time, so this requests j$.time.Clock, not java.time.Clock.
        // Clock and Logger4 are resolved last, after every session lookup above.
        return new JarOverviewViewModel(application, imageLoader, jarId, jarsRepository, configRepository, itemSource, fileRepository, flagStore, currencyRepository, str, (Clock) scope.b(null, Reflection.factory.b(Clock.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}

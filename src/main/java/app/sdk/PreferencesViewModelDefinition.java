package app.sdk;

import android.app.Application;
import android.content.SharedPreferences;

public final class PreferencesViewModelDefinition extends Lambda implements Function2 {
    public static final PreferencesViewModelDefinition INSTANCE = new PreferencesViewModelDefinition(2);

    public PreferencesViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    /**
     * The parameters are checked but never read.
     */
    public final PreferencesViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) scope.b(null, Reflection.factory.b(Application.class), null);
        // ImageLoader here comes from the outer scope with HttpClientFactory.imageLoaderKey. The
        // ETF definitions instead take an unqualified ImageLoader from the scope
        // SdkUtils.getScopeFromState returns. Moving it between sources changes which lookup
        // supplies it.
        tab typeQualifier = HttpClientFactory.imageLoaderKey;
        ImageLoader imageLoader = (ImageLoader) scope.b(null, Reflection.factory.b(ImageLoader.class), typeQualifier);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(DepositGroupRepository.class), null);
        // SharedPreferences is taken from the session-derived scope, not the outer one.
        SharedPreferences sharedPreferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(SharedPreferences.class), null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(SettingsRepository.class), null);
        return new PreferencesViewModel(application, imageLoader, depositGroupRepository, sharedPreferences, settingsRepository, (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.b(null, Reflection.factory.b(SessionManager.class), null)).b(null, Reflection.factory.b(FlagStore.class), null), (Logger4) scope.b(null, Reflection.factory.b(Logger4.class), null));
    }
}

/*
 * Builds a PreferencesViewModel for Koin with no caller parameters. Application, a qualified
 * ImageLoader and Logger4 come from the receiver scope. DepositGroupRepository, SharedPreferences,
 * SettingsRepository and FlagStore come from the session scope that SdkUtils.getScopeFromState
 * returns for the SessionManager.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import android.content.SharedPreferences;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PreferencesViewModelDefinition extends Lambda implements Function2 {
    public static final PreferencesViewModelDefinition INSTANCE = new PreferencesViewModelDefinition(2);

    public PreferencesViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final PreferencesViewModel invoke(Scope scope, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Unlike the ImageLoader lookups in the other definitions here, this one does not use the
        // session scope. It takes the receiver scope's binding named by imageLoaderKey, so any
        // unqualified ImageLoader binding is ignored.
        tab typeQualifier = HttpClientFactory.imageLoaderKey;
        ImageLoader imageLoader = (ImageLoader) scope.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), typeQualifier, null);
        DepositGroupRepository depositGroupRepository = (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null);
        // SharedPreferences is the session scope's binding, not the receiver scope's; it is passed
        // fourth.
        SharedPreferences sharedPreferences = (SharedPreferences) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        // FlagStore is resolved inline, after the four locals and before Logger4, which is the
        // last argument.
        return new PreferencesViewModel(application, imageLoader, depositGroupRepository, sharedPreferences, settingsRepository, (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

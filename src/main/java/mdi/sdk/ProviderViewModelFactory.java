/*
 * Builds a UserSettingsViewModel for Koin; the ParametersHolder is only null-checked and its
 * values are unused. The Application and Logger4 come from the receiver scope. SettingsStore comes
 * from the scope SdkUtils.getScopeFromState returns for the SessionManager.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ProviderViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final ProviderViewModelFactory INSTANCE = new ProviderViewModelFactory(2);

    public ProviderViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // SettingsStore is resolved through the SessionManager's derived scope rather than the
        // receiver scope, so the receiver must supply a SessionManager for this to work.
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        return new UserSettingsViewModel(application, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), settingsStore);
    }
}

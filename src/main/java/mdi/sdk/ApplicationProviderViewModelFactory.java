/*
 * Builds a UserViewModel for Koin from the Application, Logger4 and a SettingsStore; the
 * ParametersHolder is only null-checked. The Application and Logger4 come from the receiver scope.
 * SettingsStore comes from the scope SdkUtils.getScopeFromState returns for a SessionManager,
 * which is itself looked up from the receiver.
 */
package mdi.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationProviderViewModelFactory extends Lambda implements Function2 {
    /**
     * Stateless shared instance; the 2 given to Lambda is the arity of invoke.
     */
    public static final ApplicationProviderViewModelFactory INSTANCE = new ApplicationProviderViewModelFactory(2);

    public ApplicationProviderViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SettingsStore settingsStore = (SettingsStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsStore.class), null, null);
        // Logger4 is resolved inline after SettingsStore, yet it is passed as the second
        // constructor argument.
        return new UserViewModel(application, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), settingsStore);
    }
}

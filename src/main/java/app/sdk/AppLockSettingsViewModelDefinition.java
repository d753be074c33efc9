/*
 * Koin view-model definition for AppLockSettingsViewModel that reads no parameters. The
 * application and logger come from the calling scope. The app lock manager and biometric manager
 * are resolved from the scope that SdkUtils.getScopeFromState returns for the session manager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class AppLockSettingsViewModelDefinition extends Lambda implements Function2 {
    public static final AppLockSettingsViewModelDefinition INSTANCE = new AppLockSettingsViewModelDefinition(2);

    public AppLockSettingsViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters holder is only null-checked; anything the caller passes is ignored.
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Both managers are looked up once, at build time, so the view model keeps whatever
        // instances the state scope held when it was created.
        AppLockManager appLockManager = (AppLockManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(AppLockManager.class), null, null);
        BiometricManager biometricManager = (BiometricManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new AppLockSettingsViewModel(application, appLockManager, biometricManager, logger);
    }
}

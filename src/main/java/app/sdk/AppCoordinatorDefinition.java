/*
 * Builds an AppCoordinator as a Koin view-model definition. invoke receives the Scope and a
 * ParametersHolder that it never reads. It resolves Application, SavedStateHandle, Clock and
 * SessionManager from that scope and wraps the scope in four providers. It then fetches the
 * SardineFraudDetector from the scope that SdkUtils.getScopeFromState returns for a
 * SessionManager. INSTANCE is one shared object, created with arity 2 to match Function2.
 */
package app.sdk;

import android.app.Application;
import androidx.lifecycle.SavedStateHandle;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import com.minolia.douughapp.main.AppCoordinator;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AppCoordinatorDefinition extends Lambda implements Function2 {
    public static final AppCoordinatorDefinition INSTANCE = new AppCoordinatorDefinition(2);

    public AppCoordinatorDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        // Both casts throw ClassCastException if Koin passes anything other than a Scope and a
        // ParametersHolder, and the null checks that follow throw when either one is null.
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SavedStateHandle savedStateHandle = (SavedStateHandle) scope.get(Reflection.getOrCreateKotlinClass(SavedStateHandle.class), null, null);
                Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // These four providers are constructed with scope itself rather than with resolved
        // dependencies.
        FlagStoreProvider flagStoreProvider = new FlagStoreProvider(scope);
        AppLockManagerProvider appLockManagerProvider = new AppLockManagerProvider(scope);
        SharedPreferencesProvider sharedPreferencesProvider = new SharedPreferencesProvider(scope);
        UserIdentityManagerProvider userIdentityManagerProvider = new UserIdentityManagerProvider(scope);
        // SessionManager is resolved from scope a second time here instead of reusing
        // sessionManager, and the detector comes from the scope derived from that result, not from
        // scope itself.
        SardineFraudDetector sardineFraudDetector = (SardineFraudDetector) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SardineFraudDetector.class), null, null);
        // The arguments are positional, so their order must match the AppCoordinator constructor
        // exactly.
        return new AppCoordinator(application, savedStateHandle, clock, sessionManager, flagStoreProvider, appLockManagerProvider, sharedPreferencesProvider, userIdentityManagerProvider, sardineFraudDetector);
    }
}

/*
 * Koin view-model definition that builds an AppLockChallengeViewModel from one UiEvent parameter.
 * The application, session manager and logger come from the calling scope. The app lock manager
 * and biometric manager come from the scope that SdkUtils.getScopeFromState gives for the session
 * manager. A UserRepositoryLookup holding the calling scope is passed in for later lookups.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AppLockChallengeViewModelDefinition extends Lambda implements Function2 {
    /**
     * The one shared definition; arity 2 stands for the scope receiver and the parameters holder.
     */
    public static final AppLockChallengeViewModelDefinition INSTANCE = new AppLockChallengeViewModelDefinition(2);

    public AppLockChallengeViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Parameter 0 must be a UiEvent; a missing or differently typed first parameter makes this
        // lookup fail before the view model is built.
        UiEvent event = (UiEvent) params.elementAt(0, Reflection.getOrCreateKotlinClass(UiEvent.class));
        // SessionManager is passed in directly and is also used to reach the state scope for
        // AppLockManager and BiometricManager. The user repository is looked up in the state
        // scope when a log-in challenge passes.
        return new AppLockChallengeViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), event, (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (AppLockManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AppLockManager.class), null, null), (BiometricManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null), new LoginDetailsViewModelDefinition.UserRepositoryLookup(scope), (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

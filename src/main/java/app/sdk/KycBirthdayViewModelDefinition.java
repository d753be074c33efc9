/*
 * Koin viewModel factory that builds a KycBirthdayViewModel without reading any caller parameters.
 * Application, SessionManager, Clock and Logger are resolved from the receiver scope, while
 * UserRepository alone comes from the scope that SessionScopes.scopeOf derives from
 * SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycBirthdayViewModelDefinition extends Lambda implements Function2 {
    public static final KycBirthdayViewModelDefinition INSTANCE = new KycBirthdayViewModelDefinition(2);

    public KycBirthdayViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // SessionManager is resolved twice, once as the second argument and once to reach
        // UserRepository. The view model receives whichever java.time.Clock the module binds
        // rather than creating one here.
        return new KycBirthdayViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null), (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null));
    }
}

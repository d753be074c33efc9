/*
 * Koin viewModel factory for KycEmploymentStatusViewModel that ignores its parameters and combines
 * the receiver-level Application and Logger with a UserRepository from the scope
 * SessionScopes.scopeOf returns for SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycEmploymentStatusViewModelDefinition extends Lambda implements Function2 {
    public static final KycEmploymentStatusViewModelDefinition INSTANCE = new KycEmploymentStatusViewModelDefinition(2);

    public KycEmploymentStatusViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The constructor order is Application, Logger, UserRepository, unlike
        // KycBirthdayViewModel, which takes Logger last. SessionManager is not passed in here and
        // serves only to reach UserRepository.
        return new KycEmploymentStatusViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null), (UserRepository) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null));
    }
}

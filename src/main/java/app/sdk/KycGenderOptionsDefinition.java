/*
 * Builds a KycGenderOptions view model for Koin. The Application and the Logger4 come from the
 * receiving scope. UserRepository2 comes from the session scope that SdkUtils.getScopeFromState
 * gives for the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycGenderOptionsDefinition extends Lambda implements Function2 {
    public static final KycGenderOptionsDefinition INSTANCE = new KycGenderOptionsDefinition(2);

    public KycGenderOptionsDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The repository lives in the session's scope, not the receiving one, so this lookup needs
        // the SessionManager resolved first.
        UserRepository2 userRepository = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        Logger4 logger = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // The constructor takes the logger before the repository, which is not the order the
        // values were resolved in.
        return new KycGenderOptions(application, logger, userRepository);
    }
}

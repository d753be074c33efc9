/*
 * Koin factory whose invoke turns the resolving Scope and a ParametersHolder, which it null-checks
 * and does not read, into a ProfileEditPersonalDetailsViewModel.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds ProfileEditPersonalDetailsViewModel. Application and Logger come from the receiver scope, and
 * UserRepository comes from the session scope.
 */
public final class ProfileEditPersonalDetailsViewModelDefinition extends Lambda implements Function2 {

    static public final ProfileEditPersonalDetailsViewModelDefinition INSTANCE = new ProfileEditPersonalDetailsViewModelDefinition(2);

    public ProfileEditPersonalDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Here the session scope is obtained through SessionScopes.scopeOf rather than the
        // getScope used by the other factories. The SessionManager it receives is itself resolved
        // from the receiver scope first.
        UserRepository userRepository = (UserRepository) SessionScopes.scopeOf((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // The locals are resolved in the order application, userRepository, logger, but the
        // constructor takes logger before userRepository; keep this argument order matched to the
        // constructor.
        return new ProfileEditPersonalDetailsViewModel(application, logger, userRepository);
    }
}

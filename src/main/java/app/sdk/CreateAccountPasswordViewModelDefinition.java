/*
 * Koin view-model definition for the password step. invoke casts its receiver and parameters, then
 * resolves each constructor argument into a local in constructor order. The application and logger
 * come from the receiving scope, and the rest from a single scope derived from the SessionManager.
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
 * Builds CreateAccountPasswordViewModel from the e-mail the caller passes first, with the user
 * and log-in repositories, the region and the flags of the session's scope.
 */
public final class CreateAccountPasswordViewModelDefinition extends Lambda implements Function2 {
    public static final CreateAccountPasswordViewModelDefinition INSTANCE = new CreateAccountPasswordViewModelDefinition(2);

    public CreateAccountPasswordViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The first parameter passed when the view model is requested, read as the e-mail String.
        String email = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Derived once and reused for the four session lookups below.
        Scope session = SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        UserRepository2 userRepository = (UserRepository2) session.get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        RequestFactory authRepository = (RequestFactory) session.get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null);
        // Qualified by HttpClientFactory.regionKey; the region decides whether the US sign-up
        // block can apply.
        String region = (String) session.get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        FlagStore featureFlags = (FlagStore) session.get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Argument order must follow the constructor: the e-mail sits second, between the
        // application and the user repository.
        return new CreateAccountPasswordViewModel(application, email, userRepository, authRepository, region, featureFlags, logger);
    }
}

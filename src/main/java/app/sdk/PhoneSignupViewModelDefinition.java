/*
 * Koin definition that builds PhoneSignupViewModel entirely from the receiver scope. The
 * Application, Logger4 and SessionManager are resolved there and passed on together with a
 * UserRepositoryProvider.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PhoneSignupViewModelDefinition extends Lambda implements Function2 {
    /**
     * Shared instance; the arity of 2 matches invoke's receiver scope and parameters.
     */
    public static final PhoneSignupViewModelDefinition INSTANCE = new PhoneSignupViewModelDefinition(2);

    public PhoneSignupViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The holder is checked for null even though invoke reads no value from it. A null fails
        // here with an exception naming it.
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger4 logger = (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // The SessionManager itself goes to the view model, rather than a session scope derived
        // from it.
        SessionManager sessionManager = (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // UserRepositoryProvider is built here from the receiver scope and
        // HttpClientFactory.dynamicRegionKey rather than resolved. Each ViewModel therefore gets
        // its own instance.
        UserRepositoryProvider keyProvider = new UserRepositoryProvider($this$viewModel, HttpClientFactory.dynamicRegionKey);
        // Arguments follow the constructor's order: application, session manager, key provider,
        // logger.
        return new PhoneSignupViewModel(application, sessionManager, keyProvider, logger);
    }
}

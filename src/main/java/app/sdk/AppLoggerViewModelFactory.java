/*
 * Koin viewModel definition written as a two-argument Kotlin function. Given the receiver Scope
 * and a ParametersHolder, it resolves an Application and a Logger from that scope and returns a
 * new AppLoggerViewModel built from them. The shared INSTANCE holds no state, so the same object
 * serves every call.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class AppLoggerViewModelFactory extends Lambda implements Function2 {
    public static final AppLoggerViewModelFactory INSTANCE = new AppLoggerViewModelFactory(2);

    /**
     * The arity 2 passed to Lambda matches the two arguments of Function2.invoke.
     */
    public AppLoggerViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        // Both lookups pass no qualifier and no parameters, so Koin resolves the default binding
        // of each type from this same receiver scope.
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Unlike the other factories here, the looked-up values themselves are passed to Intrinsics.checkNotNullParameter
        // before construction.
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(logger, "logger");
        return new AppLoggerViewModel(application, logger);
    }
}

package app.sdk;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;

/**
 * Builds a SessionViewModel. SessionManager and Logger4 are resolved from the scope right away;
 * the two lambdas keep the scope for later use.
 */
public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory(2);

    public ViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DependencyScope dependencyScope = (DependencyScope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        // The parameters are only checked for null and are otherwise ignored.
        Intrinsics.checkNotNullParameter(parameters, "it");
        ReflectionFactory factory = Reflection.factory;
        SessionManager sessionManager =
                (SessionManager) dependencyScope.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null);
        ScopeLookupLambda lookup = new ScopeLookupLambda(dependencyScope);
        ScopeFactoryLambda creator = new ScopeFactoryLambda(dependencyScope);
        Logger4 logger = (Logger4) dependencyScope.get(null, factory.getOrCreateKotlinClass(Logger4.class), null);
        return new SessionViewModel(sessionManager, logger, lookup, creator);
    }
}

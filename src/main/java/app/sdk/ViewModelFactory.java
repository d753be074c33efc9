/*
 * Koin definition lambda run with the resolving Scope and a ParametersHolder; the parameters are
 * only null-checked, and the result is assembled from scope lookups.
 */
package app.sdk;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the ReferralCodePrefetcher. SessionManager and Logger4 are resolved from the scope right away;
 * the two lambdas keep the scope for later use.
 */
public final class ViewModelFactory extends Lambda implements Function2 {
    /**
     * Shared stateless instance; the 2 given to Lambda is the arity, matching Function2.
     */
    public static final ViewModelFactory instance = new ViewModelFactory(2);

    public ViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parameters = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        // Both lookups pass no qualifier and no parameters, so they resolve the default
        // definition, and Koin throws if none is registered.
        SessionManager sessionManager =
                (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        ReferralCodeUseCaseProvider lookup = new ReferralCodeUseCaseProvider(dependencyScope);
        FlagStoreProvider creator = new FlagStoreProvider(dependencyScope);
        Logger4 logger = (Logger4) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Argument order differs from resolution order: logger is second here although it is
        // resolved last.
        return new ReferralCodePrefetcher(sessionManager, logger, lookup, creator);
    }
}

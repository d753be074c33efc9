/*
 * Resolver for UserIdentityManager. It fetches the SessionManager from the root scope, derives the
 * session scope from it through SdkUtils, and resolves the manager there with the stored qualifier
 * and parameters. Resolution runs on each invoke, so it uses whichever session scope is current at
 * that moment.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ServiceResolverLambda extends Lambda implements Function0 {
    public final ScopeProvider $this_with;
    public final ValueProvider5 $qualifier;
    public final Function0 $parameters;

    public ServiceResolverLambda(ScopeProvider scopeProvider, ValueProvider5 valueProvider5, Function0 function0) {
        super(0);
        this.$this_with = scopeProvider;
        this.$qualifier = valueProvider5;
        this.$parameters = function0;
    }

    @Override
    public final Object invoke() {
        Scope2 rootScope = this.$this_with.scopeSource.getRootScope();
        Scope2 sessionScope = SdkUtils.getScopeFromState((SessionManager) rootScope.get(null, Reflection.getOrCreateKotlinClass(SessionManager.class), null));
        KClass kClass = Reflection.getOrCreateKotlinClass(UserIdentityManager.class);
        return sessionScope.get(this.$parameters, kClass, this.$qualifier);
    }
}

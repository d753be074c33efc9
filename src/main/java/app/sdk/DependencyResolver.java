/*
 * Looks up a FlagStore in a second scope that is derived from a SessionManager.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DependencyResolver extends Lambda implements Function0 {
    public final DependencyScope scope;

    public DependencyResolver(DependencyScope dependencyScope) {
        super(0);
        this.scope = dependencyScope;
    }

    @Override
    public final Object invoke() {
        ClassReference sessionManagerClass = Reflection.a.b(SessionManager.class);
        // Asks the held scope's b for a SessionManager, passes it to SdkUtils.getScopeFromState,
        // then asks that scope's b for a FlagStore. The second lookup depends on the first result.
        return SdkUtils.getScopeFromState((SessionManager) this.scope.b(null, sessionManagerClass, null)).b(null, Reflection.a.b(FlagStore.class), null);
    }
}

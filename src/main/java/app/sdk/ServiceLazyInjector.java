/*
 * A zero-argument function that fetches the SessionManager from the injected scope, derives that
 * session's scope, and asks that scope for a UserRepository2 each time it is invoked.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceLazyInjector extends Lambda implements Function0 {
    public final Scope2 injector;


    @Override
    public final Object invoke() {
        return SdkUtils.getScopeFromState((SessionManager) this.injector.get(null, ClassRefs.INSTANCE.classFor(SessionManager.class), null)).get(null, ClassRefs.INSTANCE.classFor(UserRepository2.class), null);
    }

    public ServiceLazyInjector(Scope2 scope) {
        super(0);
        this.injector = scope;
    }
}

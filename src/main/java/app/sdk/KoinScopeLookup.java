/*
 * Resolves an InstrumentRepository in two steps. It gets a SessionManager from the held scope,
 * takes the scope that SdkUtils derives from that manager's state, and resolves the repository
 * there.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinScopeLookup extends Lambda implements Function0 {
    public final Scope2 scope;

    public KoinScopeLookup(Scope2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        KClassRef sessionManagerClass = Reflection.getOrCreateKotlinClass(SessionManager.class);
        SessionManager sessionManager = (SessionManager) scope.get(null, sessionManagerClass, null);
        return SdkUtils.getScopeFromState(sessionManager).get(null, Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null);
    }
}

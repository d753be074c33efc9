/*
 * Koin-backed lambda that, on every invoke, looks the SessionManager up in its scope and then asks
 * the scope taken from that manager's state for a UserIdentityManager, so nothing is cached
 * between calls.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Resolves the current session's UserIdentityManager on each call. */
public final class UserIdentityManagerProvider extends Lambda<UserIdentityManager> implements Function0<UserIdentityManager> {
    public final Scope scope;

    public UserIdentityManagerProvider(Scope scope) {
        // Arity 0, since Function0 takes no arguments.
        super(0);
        this.scope = scope;
    }

    @Override
    public final UserIdentityManager invoke() {
        return SdkUtils.getScopeFromState((SessionManager) this.scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserIdentityManager.class), null, null);
    }
}

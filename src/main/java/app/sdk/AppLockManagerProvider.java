/*
 * Supplies the session's AppLockManager on demand. Each invoke reads the session manager from the
 * held scope and resolves the lock manager from its state scope, so the lookup happens at call
 * time rather than when the provider is built.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class AppLockManagerProvider extends Lambda<AppLockManager> implements Function0<AppLockManager> {
    public final Scope scope;

    public AppLockManagerProvider(Scope dependencyScope) {
        super(0);
        this.scope = dependencyScope;
    }

    @Override
    public final AppLockManager invoke() {
        return SdkUtils.getScopeFromState((SessionManager) this.scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AppLockManager.class), null, null);
    }
}

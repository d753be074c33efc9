package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class UserAccountLookup extends Lambda implements Function0 {
    public final DependencyScope scope;

    public UserAccountLookup(DependencyScope dependencyScope) {
        super(0);
        this.scope = dependencyScope;
    }

    @Override
    public final Object invoke() {
        // On each invoke, resolves the SessionManager, then looks up AppLockManager in the scope
        // derived from its state.
        return SdkUtils.getScopeFromState((SessionManager) this.scope.get(null, Reflection.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.getOrCreateKotlinClass(AppLockManager.class), null);
    }
}

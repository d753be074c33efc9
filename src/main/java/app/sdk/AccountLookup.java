package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Looks up the session's token store (AuthTokenManager) when invoked, as AppLockManagerProvider does for the app lock. */
public final class AccountLookup extends Lambda<AuthTokenManager> implements Function0<AuthTokenManager> {
    public final Scope scope;

    public AccountLookup(Scope dependencyScope) {
        super(0);
        this.scope = dependencyScope;
    }

    @Override
    public final AuthTokenManager invoke() {
        return SdkUtils.getScopeFromState((SessionManager) this.scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AuthTokenManager.class), null, null);
    }
}

package app.sdk;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class SharedPreferencesProvider extends Lambda implements Function0 {
    public final Scope2 scope;

    public SharedPreferencesProvider(Scope2 scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        // The session manager comes from the outer scope, but the preferences come from the
        // session's own scope, resolved again on every call.
        SessionManager sessionManager = (SessionManager) this.scope.get(
                (Qualifier) null,
                Reflection.createKotlinClass(SessionManager.class),
                (Function0) null
        );
        Scope2 sessionScope = SdkUtils.getScopeFromState(sessionManager);
        return sessionScope.get(
                (Qualifier) null,
                Reflection.createKotlinClass(SharedPreferences.class),
                (Function0) null
        );
    }
}

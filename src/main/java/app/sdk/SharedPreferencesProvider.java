/*
 * Zero-argument Koin factory that resolves the SessionManager from the given scope, gets the scope
 * tied to that session from SdkUtils, and returns the SharedPreferences bound there.
 */
package app.sdk;

import android.content.SharedPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SharedPreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public final Scope scope;

    public SharedPreferencesProvider(Scope scope) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final SharedPreferences invoke() {
        SessionManager sessionManager = (SessionManager) this.scope.get(
                Reflection.getOrCreateKotlinClass(SessionManager.class),
                null,
                null
        );
        // Nothing is cached, so each invoke repeats both resolutions.
        Scope sessionScope = SdkUtils.getScopeFromState(sessionManager);
        return sessionScope.get(
                Reflection.getOrCreateKotlinClass(SharedPreferences.class),
                null,
                null
        );
    }
}

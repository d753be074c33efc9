/*
 * Builds the log in details view model for the dependency container. Application, SessionManager
 * and Logger2 come from the calling Scope, and RequestFactory, FlagStore and LDClient come from
 * the scope that SdkUtils.getScopeFromState returns for that SessionManager. The user repository
 * is handed over as UserRepositoryLookup instead, so its lookup runs when the view model calls it
 * rather than once at construction.
 */
package app.sdk;

import android.app.Application;

import com.launchdarkly.sdk.android.LDClient;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LoginDetailsViewModelDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 matches invoke's two arguments, the Scope and the ParametersHolder.
     */
    public static final LoginDetailsViewModelDefinition INSTANCE = new LoginDetailsViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments arrive untyped through Function2, so a wrong type fails here with
        // ClassCastException, and a null passes the cast but fails checkNotNullParameter below.
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        // The parameters are checked but never read, so nothing a caller passes reaches the view
        // model.
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The user repository is looked up in the session scope on each log in.
        // RequestFactory, FlagStore and LDClient come from the session scope, and SessionManager
        // is also passed directly.
        return new LoginDetailsViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (RequestFactory) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RequestFactory.class), null, null), new UserRepositoryLookup(dependencyScope), (SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (LDClient) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(LDClient.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null));
    }

    public LoginDetailsViewModelDefinition(int arity) {
        super(arity);
    }

    /** The session's user repository, looked up when the log in asks for it. */
    static final class UserRepositoryLookup extends Lambda implements Function0 {
        /**
         * Only SessionManager is read from this scope, and the session scope is derived from it
         * again on each invoke.
         */
        private final Scope scope;

        UserRepositoryLookup(Scope scope) {
            super(0);
            this.scope = scope;
        }

        @Override
        public UserRepository2 invoke() {
            // Both lookups repeat on every call, so the result follows whichever scope
            // getScopeFromState returns at that moment.
            return (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        }
    }
}

/*
 * Koin viewModel definition that gathers six dependencies. Application, Clock and Logger come from
 * the receiver scope. FlagStore, a region String and UserIdentityManager come from the scope that
 * SessionScopes.scopeOf derives from the SessionManager. Unlike the other definitions, it uses
 * SessionScopes.scopeOf instead of SdkUtils.getScopeFromState, and the parameters holder is only
 * null-checked.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;


/**
 * Builds a ProfileSupportViewModel.
 */
public final class ProfileSupportViewModelDefinition extends Lambda implements Function2 {
    public static final ProfileSupportViewModelDefinition INSTANCE = new ProfileSupportViewModelDefinition(2);

    public ProfileSupportViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The SessionManager is fetched and its scope derived again for each of the three
        // session-bound lookups.
        FlagStore flagStore = (FlagStore) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // Clock is the java.time type, resolved from the receiver scope.
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // A plain String type cannot single out one binding, so this qualifier picks the binding
        // keyed by HttpClientFactory.regionKey.
        Qualifier qualifier = HttpClientFactory.regionKey;
        // The lookup needs both the String type and the qualifier to match in the derived scope.
        String region = (String) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        UserIdentityManager identityManager = (UserIdentityManager) SessionScopes.scopeOf((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(UserIdentityManager.class), null, null);
        return new ProfileSupportViewModel(application, flagStore, clock, logger, region, identityManager);
    }
}

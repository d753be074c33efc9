/*
 * Builds a JarManagementViewModel for Koin from a JarId at parameter index 0. Application and
 * Logger4 come from the receiver scope. JarsRepository, ItemSource, FlagStore and a region String
 * come from the session scope that SdkUtils.getScopeFromState derives from the SessionManager,
 * which is fetched again for each of those four lookups.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class JarManagementViewModelDefinition extends Lambda implements Function2 {
    public static final JarManagementViewModelDefinition INSTANCE = new JarManagementViewModelDefinition(2);

    public JarManagementViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return invoke((Scope) obj, (ParametersHolder) obj2);
    }

    public final JarManagementViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // The JarId is read by position; a null element passes the cast and reaches the
        // constructor second, right after Application.
        JarId jarId = (JarId) params.elementAt(0, Reflection.getOrCreateKotlinClass(JarId.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        JarsRepository jarsRepository = (JarsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        ItemSource itemSource = (ItemSource) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ItemSource.class), null, null);
        // regionKey selects the region String among the session scope's String bindings, the same
        // qualifier the bills account management definition uses for its region.
        Qualifier qualifier = HttpClientFactory.regionKey;
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        // FlagStore is looked up inline, so it resolves after the region and before Logger4.
        return new JarManagementViewModel(application, jarId, jarsRepository, itemSource, (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), region, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

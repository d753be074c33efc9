/*
 * Builds a JarsTabViewModel. The Application and Logger4 come from the calling scope, and the
 * JarsRepository and FlagStore come from the session scope that SdkUtils.getScopeFromState returns
 * for the SessionManager. That session scope is fetched once and reused for both lookups.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class JarsTabViewModelDefinition extends Lambda implements Function2 {
    public static final JarsTabViewModelDefinition INSTANCE = new JarsTabViewModelDefinition(2);

    public JarsTabViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The parameters are only null-checked, so the view model is requested without arguments.
        Intrinsics.checkNotNullParameter((ParametersHolder) obj2, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The jars and the flags are the signed-in session's.
        Scope session = SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null));
        JarsRepository jarsRepository = (JarsRepository) session.get(Reflection.getOrCreateKotlinClass(JarsRepository.class), null, null);
        // The flags come from the same session as the jars, which is the source of
        // isGrowAvailable.
        FlagStore flagStore = (FlagStore) session.get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Logger4 logger = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        return new JarsTabViewModel(application, jarsRepository, flagStore, logger);
    }
}

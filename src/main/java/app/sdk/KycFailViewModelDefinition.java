/*
 * Resolves each constructor argument in turn before building the view model. Two come straight
 * from the receiving scope. The FlagStore and the region string are looked up in the scope that
 * SdkUtils.getScopeFromState yields for the SessionManager.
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


/**
 * Builds a KycFailViewModel from the Application, the session's FlagStore and region, and the
 * Logger. INSTANCE is the shared instance; the 2 is only forwarded to Lambda.
 */
public final class KycFailViewModelDefinition extends Lambda implements Function2 {
    public static final KycFailViewModelDefinition INSTANCE = new KycFailViewModelDefinition(2);

    public KycFailViewModelDefinition(int i) {
        super(i);
    }

    /**
     * The parameters are null-checked but never read.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // The SessionManager is resolved afresh for this session-scope lookup, and again for the
        // region below.
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // A plain String lookup needs this qualifier to single out the region among any other
        // String definitions.
        Qualifier qualifier = HttpClientFactory.regionKey;
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new KycFailViewModel(application, flagStore, region, logger);
    }
}

/*
 * Koin definition that builds a DocUploadPendingWorker. Application and Logger come from the
 * receiving scope, and UserIdentityManager from the session scope that SdkUtils.getScopeFromState
 * returns for the resolved SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class DocUploadPendingWorkerDefinition extends Lambda implements Function2 {
    public static final DocUploadPendingWorkerDefinition INSTANCE = new DocUploadPendingWorkerDefinition(2);

    public DocUploadPendingWorkerDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The caller's parameters are only null-checked, and none are read.
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // UserIdentityManager is looked up in the session's scope, not the receiving one, so it
        // comes from whatever scope that SessionManager's state yields at creation time.
        UserIdentityManager identityManager = (UserIdentityManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(UserIdentityManager.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new DocUploadPendingWorker(application, identityManager, logger);
    }
}

/*
 * Koin view-model definition that builds an AnswerViewModel from one integer parameter supplied by
 * the caller. The application, session manager and fraud detector are resolved from the calling
 * scope. The flag store and the region string come from the scope that SdkUtils.getScopeFromState
 * derives from the session manager, not from the calling scope. INSTANCE is the one shared
 * definition object.
 */
package app.sdk;

import android.app.Application;

import com.minolia.douughapp.fraud.SardineFraudDetector;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;


public final class AnswerViewModelDefinition extends Lambda implements Function2 {
    /**
     * Arity 2 matches Function2: the receiver scope and the parameters holder.
     */
    public static final AnswerViewModelDefinition INSTANCE = new AnswerViewModelDefinition(2);

    public AnswerViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // Parameter 0 must be present and numeric; for example, parametersOf(3) yields intValue 3,
        // which becomes the AnswerViewModel's second constructor argument.
        int intValue = ((Number) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        SessionManager sessionManager = (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        SardineFraudDetector detector = (SardineFraudDetector) scope.get(Reflection.getOrCreateKotlinClass(SardineFraudDetector.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        Qualifier qualifier = HttpClientFactory.regionKey;
        // The regionKey qualifier picks the region out of the String definitions in the state
        // scope; without it, Koin would look up an unqualified String.
        String region = (String) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        return new AnswerViewModel(application, intValue, sessionManager, detector, flagStore, region);
    }
}

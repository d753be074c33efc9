/*
 * Koin definition for KycSummaryViewModel: the Application, Logger and SessionManager come from
 * the calling scope. The CurrencyRepository, UserRepository and region string come from the
 * session scope that SessionScopes returns for that SessionManager. The parameter holder is
 * checked but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class KycSummaryViewModelDefinition extends Lambda implements Function2 {

    /**
     * Single shared instance with arity 2, the Function2 shape Koin invokes.
     */
    static public final KycSummaryViewModelDefinition INSTANCE = new KycSummaryViewModelDefinition(2);

    public KycSummaryViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Each session-scoped lookup fetches the SessionManager afresh before asking SessionScopes
        // for its scope; this line and the next do it inline.
        CurrencyRepository currencyRepository = (CurrencyRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null);
        UserRepository userRepository = (UserRepository) SessionScopes.getScope((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository.class), null, null);
        // The region is the session-scoped String qualified by HttpClientFactory.regionKey.
        SessionManager sessionManager = (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        String region = (String) SessionScopes.getScope(sessionManager).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null);
        // Arguments go in constructor order, which differs from the lookup order: the user
        // repository precedes the currency repository, and the region comes last.
        return new KycSummaryViewModel(application, sessionManager, userRepository, currencyRepository, logger, region);
    }
}

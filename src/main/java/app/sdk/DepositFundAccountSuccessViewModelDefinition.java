/*
 * A Koin view-model definition that builds a DepositFundAccountSuccessViewModel. It takes a String
 * passed at the call site, Application, SessionManager and Logger4 from the receiving scope, and
 * ApprovedSignUp and DepositGroupRepository from the session scope that SdkUtils.getScopeFromState
 * derives from the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DepositFundAccountSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * Created with arity 2, which matches the two arguments that Function2.invoke takes.
     */
    public static final DepositFundAccountSuccessViewModelDefinition INSTANCE = new DepositFundAccountSuccessViewModelDefinition(2);

    public DepositFundAccountSuccessViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The call site must pass a String as the first parameter.
        String str = (String) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        // The constructor order is Application, ApprovedSignUp, SessionManager, repository,
        // String, Logger4. The session scope is looked up separately for each of the two
        // session-scoped values.
        return new DepositFundAccountSuccessViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ApprovedSignUp) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ApprovedSignUp.class), null, null), (SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), str, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

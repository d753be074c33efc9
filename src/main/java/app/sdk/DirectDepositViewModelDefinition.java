/*
 * Koin view-model definition for DirectDepositViewModel. invoke takes the resolving Scope and the
 * caller's ParametersHolder, reads five Booleans by position, and passes them to the constructor
 * along with Application, a SessionManager and three collaborators. Application and SessionManager
 * come from the receiving scope. FlagStore, UserRepository and BackgroundFlowCollector come from
 * the scope that SdkUtils.getScopeFromState returns for that SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DirectDepositViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves as the definition lambda, and 2 is the arity of invoke.
     */
    public static final DirectDepositViewModelDefinition INSTANCE = new DirectDepositViewModelDefinition(2);

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        // These are Kotlin's null checks, so a null receiver or parameter holder throws before
        // anything is resolved.
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // The caller's five values map by position: 0 is shouldShowLanding, 1
        // showSalarySweeperOnly, 2 shouldShowDebitCardEntry, 3 shouldShowConnectedAccountEntry and
        // 4 shouldShowSalarySweeperDetails. Because all five are Boolean, swapping two at the call
        // site swaps those flags with no error.
        boolean booleanValue = ((Boolean) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean booleanValue2 = ((Boolean) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean booleanValue3 = ((Boolean) paramHolder.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean booleanValue4 = ((Boolean) paramHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean booleanValue5 = ((Boolean) paramHolder.elementAt(4, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        return new DirectDepositViewModel((Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), booleanValue,
                booleanValue2,
                booleanValue3,
                booleanValue4,
                booleanValue5,
                (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null),
                (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null),
                (UserRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null),
                (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null));
    }

    public DirectDepositViewModelDefinition(int i) {
        super(i);
    }
}

/*
 * Koin viewModel definition that builds a PaySomeoneAddBsbViewModel. Application and Logger are
 * resolved from the receiver scope. BillsSource is resolved from the scope that
 * SdkUtils.getScopeFromState derives from the SessionManager. The parameters holder is
 * null-checked but unused.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class PaySomeoneAddBsbViewModelDefinition extends Lambda implements Function2 {
    public static final PaySomeoneAddBsbViewModelDefinition INSTANCE = new PaySomeoneAddBsbViewModelDefinition(2);

    public PaySomeoneAddBsbViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "it");
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This resolves SessionManager from the receiver scope first. Only then is BillsSource
        // resolved, from the derived scope.
        BillsSource billsSource = (BillsSource) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Arguments follow the resolution order: application, billsSource, logger.
        return new PaySomeoneAddBsbViewModel(application, billsSource, logger);
    }
}

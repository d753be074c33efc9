package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the backup card prompt's view model (BackupPaymentViewModel, which the prompt screens ask
 * for): the payment mode is the optional call-site value, the pay-later repository comes from the
 * session scope.
 */
public final class PaymentMethodPromptViewModelDefinition extends Lambda implements Function2 {
    public static final PaymentMethodPromptViewModelDefinition INSTANCE = new PaymentMethodPromptViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // Outside the payment mode flow the screen passes null, which no typed lookup matches.
        PaymentModeCoordinator.PaymentMode paymentMode = (PaymentModeCoordinator.PaymentMode) parametersHolder.getOrNull(Reflection.getOrCreateKotlinClass(PaymentModeCoordinator.PaymentMode.class));
        Application application = (Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        PnplRepository pnplRepository = (PnplRepository) SdkUtils.getScopeFromState((SessionManager) dependencyScope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null);
        Logger logger = (Logger) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new BackupPaymentViewModel(application, pnplRepository, paymentMode, logger);
    }

    public PaymentMethodPromptViewModelDefinition(int arity) {
        super(arity);
    }
}

/*
 * Koin view-model definition that assembles a TransferConfirmationViewModel from one
 * caller-supplied MoneyResult and seven dependencies. Application, SessionManager and Logger4 come
 * from the receiver scope. The four repositories and the collector come from the scope
 * SdkUtils.getScopeFromState returns for a SessionManager. All values are first stored in locals,
 * in a fixed order, and only then passed to the constructor.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TransferConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 is the arity of invoke.
     */
    public static final TransferConfirmationViewModelDefinition INSTANCE = new TransferConfirmationViewModelDefinition(2);

    public TransferConfirmationViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Only position 0 is read, and it must hold a MoneyResult or the cast throws.
        MoneyResult moneyResult = (MoneyResult) params.elementAt(0, Reflection.getOrCreateKotlinClass(MoneyResult.class));
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // This SessionManager is the one passed to the constructor. The scoped lookups below
        // resolve SessionManager again instead of reading this local.
        SessionManager sessionManager = (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // Each of the next four lines repeats the SessionManager lookup and the getScopeFromState
        // call. A change to how that scope is reached must be made on all four.
        BackgroundFlowCollector backgroundFlowCollector = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        TransfersRepository transfersRepository = (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null);
        SettingsRepository settingsRepository = (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null);
        // Logger4 is resolved after every scoped lookup, so a failing lookup above throws before
        // this line runs.
        Logger4 logger4 = (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        // Argument order is application, logger4, sessionManager, userRepository2,
        // backgroundFlowCollector, moneyResult, transfersRepository, settingsRepository.
        return new TransferConfirmationViewModel(application, logger4, sessionManager, userRepository2, backgroundFlowCollector, moneyResult, transfersRepository, settingsRepository);
    }
}

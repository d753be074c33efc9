/*
 * Koin viewModel definition that builds a TransferDirectionViewModel. The caller supplies an
 * integer at index 0 and an AccountId at index 1. Application and Logger come from the receiver
 * scope, and TransfersRepository comes from the scope that SdkUtils.getScopeFromState derives from
 * the SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class TransferDirectionViewModelDefinition extends Lambda implements Function2 {
    public static final TransferDirectionViewModelDefinition INSTANCE = new TransferDirectionViewModelDefinition(2);

    public TransferDirectionViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // The element is requested as Integer, cast to Number and unboxed with intValue. A caller
        // passing 3 first yields intValue 3.
        int intValue = ((Number) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // Index 1 must hold an AccountId. Otherwise the cast throws, and a holder with fewer than
        // two values makes elementAt throw.
        AccountId accountId = (AccountId) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(AccountId.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        TransfersRepository transfersRepository = (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null);
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // Constructor order differs from resolution order: the positional values come right after
        // application, and transfersRepository comes before logger.
        return new TransferDirectionViewModel(application, intValue, accountId, transfersRepository, logger);
    }
}

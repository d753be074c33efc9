/*
 * Koin viewModel definition that builds a TransferTargetPickerViewModel from four positional
 * caller values and three services. The caller passes an integer, a Set, a TransferDirection and a
 * Boolean, at indices 0 to 3 in that order. Application and Logger come from the receiver scope.
 * TransfersRepository and FlagStore come from the scope that SdkUtils.getScopeFromState derives
 * from the SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


public final class TransferTargetPickerViewModelDefinition extends Lambda implements Function2 {
    public static final TransferTargetPickerViewModelDefinition INSTANCE = new TransferTargetPickerViewModelDefinition(2);

    public TransferTargetPickerViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramsHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramsHolder, "<name for destructuring parameter 0>");
        // The value is requested as Integer and unboxed through Number.intValue.
        int intValue = ((Number) paramsHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // Set is used raw, so only the object's class is checked here, never its element type.
        Set set = (Set) paramsHolder.elementAt(1, Reflection.getOrCreateKotlinClass(Set.class));
        TransferDirection direction = (TransferDirection) paramsHolder.elementAt(2, Reflection.getOrCreateKotlinClass(TransferDirection.class));
        // The assignment auto-unboxes the Boolean, so a null element at index 3 would throw
        // NullPointerException here.
        boolean booleanValue = (Boolean) paramsHolder.elementAt(3, Reflection.getOrCreateKotlinClass(Boolean.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        TransfersRepository transfersRepository = (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null);
        // FlagStore, like TransfersRepository, needs a fresh SessionManager lookup and a freshly
        // derived scope.
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null))
                .get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // Logger comes from the receiver scope, not the derived one.
        Logger logger = (Logger) scope.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        // booleanValue is passed sixth, after transfersRepository, not next to the other positional
        // values.
        return new TransferTargetPickerViewModel(application, intValue, set, direction, transfersRepository, booleanValue, flagStore, logger);
    }
}

/*
 * Koin view-model definition that builds a BillFrequencyPickerViewModel from four caller-supplied
 * parameters. It adds Application and a Logger4 from the receiving scope, and a BillsRepository
 * from the scope derived from SessionManager.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BillFrequencyPickerViewModelDefinition extends Lambda implements Function2 {
    public static final BillFrequencyPickerViewModelDefinition INSTANCE = new BillFrequencyPickerViewModelDefinition(2);

    public BillFrequencyPickerViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        ParametersHolder paramHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(paramHolder, "<name for destructuring parameter 0>");
        // Parameters are read by position. A call such as parametersOf("a", "b", true, frequency)
        // gives str="a", str2="b", bool=true and billFrequency=frequency. A value of the wrong
        // type at any index makes its cast throw ClassCastException.
        String str = (String) paramHolder.elementAt(0, Reflection.getOrCreateKotlinClass(String.class));
        String str2 = (String) paramHolder.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        // bool stays a boxed Boolean and is not unboxed here, so its value reaches the constructor
        // exactly as read from index 2.
        Boolean bool = (Boolean) paramHolder.elementAt(2, Reflection.getOrCreateKotlinClass(Boolean.class));
        BillFrequency billFrequency = (BillFrequency) paramHolder.elementAt(3, Reflection.getOrCreateKotlinClass(BillFrequency.class));
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null);
        Logger4 logger4 = (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null);
        return new BillFrequencyPickerViewModel(application, billsRepository, str, str2, bool, billFrequency, logger4);
    }
}

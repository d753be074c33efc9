/*
 * Koin viewModel factory that reads three positional parameters, an int position and two
 * AccountIds, and passes them with the receiver scope's Application to a new
 * TargetPickerViewModel. Nothing else is injected.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TargetPickerViewModelDefinition extends Lambda implements Function2 {
    public static final TargetPickerViewModelDefinition INSTANCE = new TargetPickerViewModelDefinition(2);

    public TargetPickerViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder $dstr$position$_u24__u24$source = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter($dstr$position$_u24__u24$source, "<name for destructuring parameter 0>");
        // The position is cast to Number and unboxed, so a null at index 0 throws before the view
        // model exists.
        int position = ((Number) $dstr$position$_u24__u24$source.elementAt(0, Reflection.getOrCreateKotlinClass(Integer.class))).intValue();
        // Indices 1 and 2 are both cast to AccountId, so a swapped pair passes unnoticed. The
        // caller's order alone decides which account is the source and which is the target.
        AccountId source = (AccountId) $dstr$position$_u24__u24$source.elementAt(1, Reflection.getOrCreateKotlinClass(AccountId.class));
        AccountId target = (AccountId) $dstr$position$_u24__u24$source.elementAt(2, Reflection.getOrCreateKotlinClass(AccountId.class));
        return new TargetPickerViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), position, source, target);
    }
}

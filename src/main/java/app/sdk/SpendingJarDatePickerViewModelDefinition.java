/*
 * Creates a SpendingJarDatePickerViewModel from one call-site LocalDate and from the Application,
 * Logger2 and Clock of the receiver Scope. No lookup goes through SessionManager.
 */
package app.sdk;

import android.app.Application;

import java.time.Clock;
import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SpendingJarDatePickerViewModelDefinition extends Lambda implements Function2 {
    public static final SpendingJarDatePickerViewModelDefinition INSTANCE = new SpendingJarDatePickerViewModelDefinition(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope dependencyScope = (Scope) obj;
        ParametersHolder parametersHolder = (ParametersHolder) obj2;
        Intrinsics.checkNotNullParameter(dependencyScope, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The date must be the first parameter supplied at the call site and must be a LocalDate.
        // It is passed last to the constructor, after Clock.
        LocalDate date = (LocalDate) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(LocalDate.class));
        return new SpendingJarDatePickerViewModel((Application) dependencyScope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (Logger2) dependencyScope.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), (Clock) dependencyScope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null), date);
    }

    public SpendingJarDatePickerViewModelDefinition(int arity) {
        super(arity);
    }
}

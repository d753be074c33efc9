/*
 * Builds a DateRangeViewModel for Koin from two call-time values, a Boolean at index 0 and a
 * LocalDate at index 1, plus Application and Logger from the receiver scope.
 */
package app.sdk;

import android.app.Application;

import java.time.LocalDate;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelFactory20 extends Lambda implements Function2 {
    public static final ViewModelFactory20 INSTANCE = new ViewModelFactory20(2);

    public ViewModelFactory20(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // The holder needs at least two elements. Index 0 is unboxed, so a null there throws
        // NullPointerException.
        boolean shouldShouldShowSkipButton = (Boolean) it.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class));
        // The LocalDate is not unboxed, so a null at index 1 reaches the constructor without being
        // checked here.
        LocalDate selectedEndDate = (LocalDate) it.elementAt(1, Reflection.getOrCreateKotlinClass(LocalDate.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        Logger logger = (Logger) viewModel.get(Reflection.getOrCreateKotlinClass(Logger.class), null, null);
        return new DateRangeViewModel(application, shouldShouldShowSkipButton, selectedEndDate, logger);
    }
}

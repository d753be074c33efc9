package app.sdk;

import android.app.Application;

import j$.time.LocalDate;

/**
 * Builds a DateRangeViewModel from two call-time parameters.
 */
public final class ViewModelFactory20 extends Lambda implements Function2 {
    public static final ViewModelFactory20 INSTANCE = new ViewModelFactory20(2);

    public ViewModelFactory20(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Parameters are positional: index 0 must be the Boolean and index 1 the LocalDate, so
        // callers must pass them in that order. A null Boolean fails when unboxed.
        boolean shouldShouldShowSkipButton = (Boolean) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class));
        LocalDate selectedEndDate = (LocalDate) it.elementAt(1, Reflection.factory.getOrCreateKotlinClass(LocalDate.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        return new DateRangeViewModel(application, shouldShouldShowSkipButton, selectedEndDate, logger);
    }
}

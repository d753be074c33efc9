package app.sdk;

import android.app.Application;

/**
 * Builds a PagerViewModel for a page position supplied at call time.
 */
public final class ViewModelFactory21 extends Lambda implements Function2 {
    public static final ViewModelFactory21 INSTANCE = new ViewModelFactory21(2);

    public ViewModelFactory21(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 is read as a Number and narrowed with intValue. A null throws
        // NullPointerException.
        int position = ((Number) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(Integer.class))).intValue();
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        Logger logger = (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null);
        return new PagerViewModel(application, position, logger);
    }
}

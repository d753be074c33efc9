package app.sdk;

import android.app.Application;

/**
 * Builds PortfolioSelectionCongratulationsViewModel from two caller-supplied Strings.
 */
public final class ViewModelFactoryTwentyFirst extends Lambda implements Function2 {

    static public final ViewModelFactoryTwentyFirst INSTANCE = new ViewModelFactoryTwentyFirst(2);

    public ViewModelFactoryTwentyFirst(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory factory = Reflection.factory;
        String first = (String) parametersHolder.get(0, factory.getOrCreateKotlinClass(String.class));
        // Both parameters are Strings, so swapping them at the call site still type-checks but
        // hands the view model the values in reverse order.
        String second = (String) parametersHolder.get(1, factory.getOrCreateKotlinClass(String.class));
        return new PortfolioSelectionCongratulationsViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), first, second, (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

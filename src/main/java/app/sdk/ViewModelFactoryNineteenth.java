package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds ReportListViewModel.
 */
public final class ViewModelFactoryNineteenth extends Lambda implements Function2 {

    static public final ViewModelFactoryNineteenth INSTANCE = new ViewModelFactoryNineteenth(2);

    public ViewModelFactoryNineteenth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // Clock is taken from the receiver scope, not the session scope, so it does not go through
        // SessionScopes. Only InsightsRepository uses the SessionManager lookup.
        return new ReportListViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Clock) viewModel.get(null, factory.getOrCreateKotlinClass(Clock.class), null), (InsightsRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(InsightsRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds PendingOrderDetailViewModel. Callers must pass the id String as parameter 0.
 */
public final class ViewModelFactoryTwentieth extends Lambda implements Function2 {

    static public final ViewModelFactoryTwentieth INSTANCE = new ViewModelFactoryTwentieth(2);

    public ViewModelFactoryTwentieth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        ReflectionFactory factory = Reflection.factory;
        String id = (String) parametersHolder.get(0, factory.getOrCreateKotlinClass(String.class));
        // id is passed fourth, between InstrumentRepository and Logger. ImageLoader and
        // InstrumentRepository come from the session scope.
        return new PendingOrderDetailViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(InstrumentRepository.class), null), id, (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

package app.sdk;

import android.app.Application;

/**
 * Builds InstrumentViewModel.
 */
public final class ViewModelFactoryEighth extends Lambda implements Function2 {

    static public final ViewModelFactoryEighth INSTANCE = new ViewModelFactoryEighth(2);

    public ViewModelFactoryEighth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        // ImageLoader and InstrumentRepository come from the session scope, each after a fresh
        // SessionManager lookup. Application and Logger come from the receiver scope. Arguments
        // resolve left to right, so a failing ImageLoader lookup skips the rest.
        return new InstrumentViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SessionScopes.getScope((SessionManager) viewModel.get(null, factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, factory.getOrCreateKotlinClass(InstrumentRepository.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

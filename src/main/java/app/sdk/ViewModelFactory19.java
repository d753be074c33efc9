package app.sdk;

import android.app.Application;

import j$.time.Clock;

/**
 * Builds an InstrumentDetailsViewModel for a String supplied at call time.
 */
public final class ViewModelFactory19 extends Lambda implements Function2 {
    public static final ViewModelFactory19 INSTANCE = new ViewModelFactory19(2);

    public ViewModelFactory19(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // This is the first call-time parameter. It is passed fourth, after InstrumentRepository.
        String str = (String) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null);
        // ImageLoader and InstrumentRepository come from separately derived session scopes, it2
        // and it3.
        DependencyScope it2 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        ImageLoader imageLoader = (ImageLoader) it2.get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null);
        DependencyScope it3 = SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null));
        InstrumentRepository instrumentRepository = (InstrumentRepository) it3.get(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null);
        // Clock, the j$.time type, and Logger come from the receiver, not from the session scope.
        return new InstrumentDetailsViewModel(application, imageLoader, instrumentRepository, str, (Clock) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Clock.class), null), (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

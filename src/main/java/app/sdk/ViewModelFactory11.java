package app.sdk;

import android.app.Application;

/**
 * Builds an InstrumentListViewModel configured by an InstrumentListViewModel.Args instance.
 */
public final class ViewModelFactory11 extends Lambda implements Function2 {
    public static final ViewModelFactory11 INSTANCE = new ViewModelFactory11(2);

    public ViewModelFactory11(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold the Args object, because a value of another type fails the cast.
        InstrumentListViewModel.Args args = (InstrumentListViewModel.Args) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(InstrumentListViewModel.Args.class));
        // ImageLoader and InstrumentRepository each derive the session scope separately. args goes
        // fourth, just before Logger.
        return new InstrumentListViewModel((Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null), args, (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

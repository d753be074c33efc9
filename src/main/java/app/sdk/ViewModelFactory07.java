package app.sdk;

import android.app.Application;

/**
 * Builds a KycLicenseNumberViewModel. The caller's Boolean becomes shouldGoToRegulatory.
 */
public final class ViewModelFactory07 extends Lambda implements Function2 {
    public static final ViewModelFactory07 INSTANCE = new ViewModelFactory07(2);

    public ViewModelFactory07(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        DependencyScope viewModel = (DependencyScope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "<name for destructuring parameter 0>");
        // Position 0 must hold a non-null Boolean, because a null fails when unboxed.
        boolean shouldGoToRegulatory = (Boolean) it.elementAt(0, Reflection.factory.getOrCreateKotlinClass(Boolean.class));
        // ImageLoader and InstrumentRepository each derive the session scope separately. The flag
        // goes fourth, between the repository and Logger.
        return new KycLicenseNumberViewModel((Application) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(ImageLoader.class), null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(InstrumentRepository.class), null), shouldGoToRegulatory, (Logger) viewModel.get(null, Reflection.factory.getOrCreateKotlinClass(Logger.class), null));
    }
}

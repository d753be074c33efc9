package mdi.sdk;

import android.app.Application;

public final class ServiceViewModelFactory extends Lambda implements Function2 {
    public static final ServiceViewModelFactory INSTANCE = new ServiceViewModelFactory(2);

    public ServiceViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder params = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // All three dependencies resolve straight from the receiver scope, including
        // SessionManager. Unlike most factories here, nothing goes through
        // SdkUtils.getScopeFromState.
        return new KycDocumentUploadCoordinator((Application) viewModel.get(null, Reflection.factory.b(Application.class), null), (SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null), (KycSettings) viewModel.get(null, Reflection.factory.b(KycSettings.class), null));
    }
}

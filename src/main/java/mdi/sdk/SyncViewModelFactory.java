package mdi.sdk;

import android.app.Application;

public final class SyncViewModelFactory extends Lambda implements Function2 {
    public static final SyncViewModelFactory INSTANCE = new SyncViewModelFactory(2);

    public SyncViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // WithdrawParams is the only caller-supplied parameter and must be at position 0.
        WithdrawParams withdrawParams = (WithdrawParams) parametersHolder.get(0, Reflection.factory.b(WithdrawParams.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        Network2 network = (Network2) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(Network2.class), null);
        WithdrawalRepository withdrawalRepository = (WithdrawalRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(WithdrawalRepository.class), null);
        // This is the qualified ImageLoader from the receiver scope, not the session-scoped one.
        ImageLoader imageLoader = (ImageLoader) viewModel.get(null, Reflection.factory.b(ImageLoader.class), HttpClientFactory.imageLoaderQualifier);
        // Constructor order differs from resolution order: application, logger, imageLoader,
        // network, params, repository.
        return new WithdrawConfirmationViewModel(application, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null), imageLoader, network, withdrawParams, withdrawalRepository);
    }
}

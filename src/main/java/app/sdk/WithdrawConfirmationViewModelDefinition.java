package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WithdrawConfirmationViewModelDefinition extends Lambda implements Function2 {
    public static final WithdrawConfirmationViewModelDefinition INSTANCE = new WithdrawConfirmationViewModelDefinition(2);

    public WithdrawConfirmationViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // WithdrawParams is the only caller-supplied parameter and must be at position 0.
        WithdrawParams withdrawParams = (WithdrawParams) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(WithdrawParams.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        BackgroundFlowCollector network = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        WithdrawalRepository withdrawalRepository = (WithdrawalRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(WithdrawalRepository.class), null, null);
        // This is the qualified ImageLoader from the receiver scope, not the session-scoped one.
        ImageLoader imageLoader = (ImageLoader) viewModel.get(Reflection.getOrCreateKotlinClass(ImageLoader.class), HttpClientFactory.imageLoaderQualifier, null);
        // Constructor order differs from resolution order: application, logger, imageLoader,
        // network, params, repository.
        return new WithdrawConfirmationViewModel(application, (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null), imageLoader, network, withdrawParams, withdrawalRepository);
    }
}

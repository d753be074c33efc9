/*
 * Koin view-model definition for WithdrawConfirmationViewModel. Each call reads the
 * WithdrawRequest the caller passed and builds the view model from it plus five dependencies.
 * WithdrawViewModelDefinition builds the same type, but it resolves the session through
 * SessionScopes.getScope and finds the request by type.
 */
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
        // The second message names the lambda's destructured first parameter, not the plain it
        // used by the other definitions here.
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // WithdrawRequest is the only caller-supplied parameter and must be at position 0.
        WithdrawRequest withdrawParams = (WithdrawRequest) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(WithdrawRequest.class));
        Application application = (Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // BackgroundFlowCollector, WithdrawRepository and ImageLoader come unqualified from the
        // scope SdkUtils.getScopeFromState gives for the SessionManager.
        // WithdrawAmountInputViewModelDefinition instead takes a qualified ImageLoader from the
        // calling scope.
        BackgroundFlowCollector network = (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null);
        WithdrawRepository withdrawalRepository = (WithdrawRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(WithdrawRepository.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // Logger2 comes from the calling scope. The arguments follow the constructor's order, with
        // the request in fifth place.
        return new WithdrawConfirmationViewModel(application, (Logger2) viewModel.get(Reflection.getOrCreateKotlinClass(Logger2.class), null, null), imageLoader, network, withdrawParams, withdrawalRepository);
    }
}

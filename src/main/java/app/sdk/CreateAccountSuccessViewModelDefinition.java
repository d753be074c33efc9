/*
 * Koin view-model definition for CreateAccountSuccessViewModel. The application, the
 * SessionManager and Logger4 come from the receiving scope. The user repository, PnplRepository,
 * the background collector, the region String and the flag store come from the scope derived from
 * the SessionManager. The parameters holder is checked for null but never read.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CreateAccountSuccessViewModelDefinition extends Lambda implements Function2 {
    /**
     * Single shared instance, with arity 2 for the scope and parameters.
     */
    public static final CreateAccountSuccessViewModelDefinition INSTANCE = new CreateAccountSuccessViewModelDefinition(2);

    public CreateAccountSuccessViewModelDefinition(int arity) {
        super(arity);
    }

    /**
     * Casts its two arguments to the Koin scope and parameters holder, then builds the view model
     * in one expression.
     */
    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // Only null-checked; no parameter is taken from it.
        Intrinsics.checkNotNullParameter(it, "it");
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        // Passed to the view model itself, besides being the source of every session-scoped
        // lookup.
        SessionManager sessionManager = (SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null);
        // The first of five arguments read from the scope derived from the SessionManager.
        UserRepository2 userRepository2 = (UserRepository2) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(UserRepository2.class), null, null);
        // The String lookup is the only one here given HttpClientFactory.regionKey instead of
        // null as its third argument, so keep that argument if this String is moved.
        // SessionManager is fetched again for each scoped argument.
        return new CreateAccountSuccessViewModel(application, sessionManager, userRepository2, (PnplRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(PnplRepository.class), null, null), (BackgroundFlowCollector) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BackgroundFlowCollector.class), null, null), (String) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), HttpClientFactory.regionKey, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Builds the fund-account picker's view model for a Koin viewModel definition. invoke reads a
 * Params value and a String from the caller's parameters by position and hands them, between the
 * injected dependencies and the logger, to the AuFundAccountPickerViewModel constructor.
 * Application and Logger4 are resolved from the scope invoke is called on. ImageLoader,
 * AccountsRepository, BillsSource, DepositGroupRepository, RewardsRepository and FlagStore are
 * resolved from the session scope that SdkUtils.getScopeFromState gives for the SessionManager.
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

public final class AuFundAccountPickerViewModelDefinition extends Lambda implements Function2 {
    /**
     * A single stateless instance is shared by every resolution, and arity 2 stands for the
     * receiver and the parameters.
     */
    public static final AuFundAccountPickerViewModelDefinition INSTANCE = new AuFundAccountPickerViewModelDefinition(2);

    public AuFundAccountPickerViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold an AuFundAccountPickerViewModel.Params and index 1 a String. Both are
        // only cast, so a null in either slot reaches the constructor as null.
        AuFundAccountPickerViewModel.Params params2 = (AuFundAccountPickerViewModel.Params) params.elementAt(0, Reflection.getOrCreateKotlinClass(AuFundAccountPickerViewModel.Params.class));
        String str = (String) params.elementAt(1, Reflection.getOrCreateKotlinClass(String.class));
        Application application = (Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        // The SessionManager is fetched from the outer scope afresh for each session-scoped
        // dependency. The two parameters land in the constructor's eighth and ninth places.
        return new AuFundAccountPickerViewModel(application, imageLoader, (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null), (DepositGroupRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(DepositGroupRepository.class), null, null), (RewardsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(RewardsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), params2, str, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Builds the AU fund-account amount screen's model for a Koin viewModel definition. invoke takes
 * the scope it runs in and the caller's parameters, and reads only index 0 of the parameters, a
 * Boolean. That Boolean becomes the constructor's isWithdrawal, placed eighth, between
 * InstrumentRepository and SettingsRepository. Application and Logger4 are resolved from the given
 * scope, and every other dependency comes from the session scope that SdkUtils.getScopeFromState
 * returns for the SessionManager.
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

public final class AuFundAccountViewModelDefinition extends Lambda implements Function2 {
    /**
     * One stateless instance is shared, and arity 2 matches invoke's receiver and argument.
     */
    public static final AuFundAccountViewModelDefinition INSTANCE = new AuFundAccountViewModelDefinition(2);

    public AuFundAccountViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The Boolean is unboxed, so it must be present and non-null. Passing true gives a
        // withdrawal model whose amount is typed in USD and whose transfer type row is hidden.
        // Passing false gives a deposit in AUD, with that row shown only when the standard direct
        // debit flag is on.
        boolean booleanValue = ((Boolean) parametersHolder.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        // Argument order follows AuFundAccountViewModel's constructor exactly: BillsSource fills
        // contactsRepository, FlagStore fills featureFlags, and FundSettings comes eleventh, just
        // before the logger.
        return new AuFundAccountViewModel((Application) viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null), (BillsSource) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsSource.class), null, null), (CurrencyRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CurrencyRepository.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), booleanValue, (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (FlagStore) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null), (FundSettings) SdkUtils.getScopeFromState((SessionManager) viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FundSettings.class), null, null), (Logger4) viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

/*
 * Builds the fund-account confirmation's view model for a Koin viewModel definition. invoke takes
 * the scope it is resolved in and the caller's parameters, reads five positional values from the
 * parameters, and passes them with the scope's dependencies to the
 * AuFundAccountConfirmationViewModel constructor. Application and Logger4 come from the given
 * scope. ImageLoader, AnimationFactory, SettingsRepository and InstrumentRepository come from the
 * scope that SdkUtils.getScopeFromState returns for the SessionManager, which is looked up again
 * for each of them.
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

public final class AuFundAccountConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * One shared instance serves every resolution because it holds no state, and its arity of 2
     * matches invoke's receiver and parameters.
     */
    public static final AuFundAccountConfirmationViewModelDefinition INSTANCE = new AuFundAccountConfirmationViewModelDefinition(2);

    public AuFundAccountConfirmationViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Parameters must be given in this order: two Booleans, an AccountItem, a BankContact,
        // then a CurrencyAmount. Each Boolean is unboxed, so a null there throws; the other three
        // are only cast.
        boolean booleanValue = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        boolean booleanValue2 = ((Boolean) params.elementAt(1, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        AccountItem accountItem = (AccountItem) params.elementAt(2, Reflection.getOrCreateKotlinClass(AccountItem.class));
        BankContact bankContact = (BankContact) params.elementAt(3, Reflection.getOrCreateKotlinClass(BankContact.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) params.elementAt(4, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        // The two leading Booleans go to the constructor's ninth and tenth arguments, after the
        // amount, not to its first ones.
        return new AuFundAccountConfirmationViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (ImageLoader) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null), (AnimationFactory) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AnimationFactory.class), null, null), (SettingsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (InstrumentRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(InstrumentRepository.class), null, null), accountItem, bankContact, currencyAmount, booleanValue, booleanValue2, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

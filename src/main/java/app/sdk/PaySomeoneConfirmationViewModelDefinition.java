/*
 * Values come from two places: the caller's ParametersHolder, and dependency lookups split between
 * the receiver scope and the scope reached through the SessionManager. Each call reads the holder
 * first, then resolves dependencies while the constructor arguments are evaluated.
 */
package app.sdk;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a PaySomeoneConfirmationViewModel from four positional values and a TransfersRepository
 * resolved through SdkUtils.getScopeFromState.
 */
public final class PaySomeoneConfirmationViewModelDefinition extends Lambda implements Function2 {
    /**
     * A single stateless instance shared by every caller. The 2 is the arity of invoke.
     */
    public static final PaySomeoneConfirmationViewModelDefinition INSTANCE = new PaySomeoneConfirmationViewModelDefinition(2);

    public PaySomeoneConfirmationViewModelDefinition(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope $this$viewModel = (Scope) receiver;
        ParametersHolder params = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter($this$viewModel, "$this$viewModel");
        // The label is the name the null check reports for the destructured parameter list. It
        // shows up only in the exception thrown for a null holder.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Each elementAt reads by position and the result is cast, so a value of another type at
        // that position makes the cast throw ClassCastException. Callers must supply the four
        // values in exactly this order.
        BankContact bankContact = (BankContact) params.elementAt(0, Reflection.getOrCreateKotlinClass(BankContact.class));
        AccountId accountId = (AccountId) params.elementAt(1, Reflection.getOrCreateKotlinClass(AccountId.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) params.elementAt(2, Reflection.getOrCreateKotlinClass(CurrencyAmount.class));
        // Positions 0 to 3 are BankContact, AccountId, CurrencyAmount and String. The constructor
        // takes them in the same order, after TransfersRepository.
        String str = (String) params.elementAt(3, Reflection.getOrCreateKotlinClass(String.class));
        // SessionManager is resolved from the receiver scope only to reach the scope that supplies
        // TransfersRepository, and it is not passed on. Logger4 is resolved last, as the
        // constructor's final argument.
        return new PaySomeoneConfirmationViewModel((Application) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Application.class), null, null), (TransfersRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(TransfersRepository.class), null, null), bankContact, accountId, currencyAmount, str, (Logger4) $this$viewModel.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}

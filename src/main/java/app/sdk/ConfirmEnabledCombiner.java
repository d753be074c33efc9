/*
 * Decides whether the confirm button is enabled from the resolved account and contact. The result
 * is true when either one is non-null and false only when both are null. Each invoke copies its
 * two inputs into a fresh instance and evaluates at once, without suspending.
 */
package app.sdk;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$confirmEnabled$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfirmEnabledCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AccountItem account;
    public BankContact contact;

    public ConfirmEnabledCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object selectedAccount, Object selectedContact, Object continuation) {
        AccountItem accountItem = (AccountItem)selectedAccount;
        BankContact bankContact = (BankContact)selectedContact;
        Continuation suspendContinuation = (Continuation)continuation;
        ConfirmEnabledCombiner combiner = new ConfirmEnabledCombiner(3, suspendContinuation);
        combiner.account = accountItem;
        combiner.contact = bankContact;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AccountItem accountItem = this.account;
        // Example: account null and contact set gives true; both null gives false.
        return this.contact != null || accountItem != null;
    }
}

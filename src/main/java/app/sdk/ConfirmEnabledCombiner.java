package app.sdk;

@CoroutineMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$confirmEnabled$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ConfirmEnabledCombiner extends ContinuationLambda implements Fn3 {
    public AccountItem account;
    public BankContact contact;

    public ConfirmEnabledCombiner(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object selectedAccount, Object selectedContact, Object continuation) {
        // Either argument may be null; the casts accept null.
        AccountItem accountItem = (AccountItem)selectedAccount;
        BankContact bankContact = (BankContact)selectedContact;
        SuspendContinuation suspendContinuation = (SuspendContinuation)continuation;
        ConfirmEnabledCombiner combiner = new ConfirmEnabledCombiner(3, suspendContinuation);
        combiner.account = accountItem;
        combiner.contact = bankContact;
        return combiner.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        AccountItem accountItem = this.account;
        return this.contact != null || accountItem != null;
    }
}

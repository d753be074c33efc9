package app.sdk;

import java.util.List;

@CoroutineMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$selectedAccount$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedAccountFinder extends ContinuationLambda implements Fn3 {
    public List accounts;
    public AccountId accountId;

    public SelectedAccountFinder(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object accountList, Object selectedAccountId, Object continuation) {
        List list = (List)accountList;
        AccountId accountIdValue = (AccountId)selectedAccountId;
        SuspendContinuation suspendContinuation = (SuspendContinuation)continuation;
        SelectedAccountFinder finder = new SelectedAccountFinder(3, suspendContinuation);
        finder.accounts = list;
        finder.accountId = accountIdValue;
        return finder.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        List<AccountItem> list = this.accounts;
        for(Object candidate: list) {
            // Every element must be an AccountItem; any other element throws ClassCastException.
            if(Checks.areEqual(((AccountItem)candidate).id, this.accountId)) {
                return candidate;
            }
        }
        return null;
    }
}

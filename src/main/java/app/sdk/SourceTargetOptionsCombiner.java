package app.sdk;

import java.util.Collection;
import java.util.List;

@CoroutineMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$sourceTargetOptions$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SourceTargetOptionsCombiner extends ContinuationLambda implements Fn3 {
    public List accounts;
    public List contacts;

    public SourceTargetOptionsCombiner(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object accountList, Object contactList, Object continuation) {
        List accountsValue = (List)accountList;
        List contactsValue = (List)contactList;
        SuspendContinuation suspendContinuation = (SuspendContinuation)continuation;
        SourceTargetOptionsCombiner combiner = new SourceTargetOptionsCombiner(3, suspendContinuation);
        combiner.accounts = accountsValue;
        combiner.contacts = contactsValue;
        return combiner.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        // The accounts value must be a Collection for this cast to succeed.
        Collection accountCollection = (Collection)this.accounts;
        return ListUtils.concat(((Iterable)this.contacts), accountCollection);
    }
}

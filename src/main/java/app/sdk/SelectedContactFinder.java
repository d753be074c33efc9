package app.sdk;

import java.util.List;

@CoroutineMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$selectedContact$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedContactFinder extends ContinuationLambda implements Fn3 {
    public List contacts;
    public String contactId;

    public SelectedContactFinder(int arity, SuspendContinuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object contactList, Object selectedContactId, Object continuation) {
        List list = (List)contactList;
        String contactIdValue = (String)selectedContactId;
        SuspendContinuation suspendContinuation = (SuspendContinuation)continuation;
        SelectedContactFinder finder = new SelectedContactFinder(3, suspendContinuation);
        finder.contacts = list;
        finder.contactId = contactIdValue;
        return finder.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        List<BankContact> list = this.contacts;
        for(Object candidate: list) {
            // Every element must be a BankContact; any other element throws ClassCastException.
            if(Checks.areEqual(((BankContact)candidate).detailsId, this.contactId)) {
                return candidate;
            }
        }
        return null;
    }
}

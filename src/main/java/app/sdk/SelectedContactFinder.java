/*
 * Resolves the selected contact id against the loaded contact list, yielding the BankContact whose
 * detailsId matches, or null. Each invoke copies the list and the id into a new instance and
 * evaluates at once, without suspending.
 */
package app.sdk;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$selectedContact$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedContactFinder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List contacts;
    public String contactId;

    public SelectedContactFinder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object contactList, Object selectedContactId, Object continuation) {
        List list = (List)contactList;
        String contactIdValue = (String)selectedContactId;
        Continuation suspendContinuation = (Continuation)continuation;
        SelectedContactFinder finder = new SelectedContactFinder(3, suspendContinuation);
        finder.contacts = list;
        finder.contactId = contactIdValue;
        return finder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List<BankContact> list = this.contacts;
        // The first match wins if detailsId values repeat. A null id matches only a contact whose
        // detailsId is also null, and an empty list gives null.
        for(Object candidate: list) {
            if(Intrinsics.areEqual(((BankContact)candidate).detailsId, this.contactId)) {
                return candidate;
            }
        }
        return null;
    }
}

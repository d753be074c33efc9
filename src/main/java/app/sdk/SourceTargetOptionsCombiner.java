/*
 * Merges the loaded contacts and accounts into one list for the destination picker, with contacts
 * placed first. Each invoke copies both lists into a new instance and runs invokeSuspend at once;
 * nothing suspends. Both inputs are needed for any result to be produced.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$sourceTargetOptions$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SourceTargetOptionsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List accounts;
    public List contacts;

    public SourceTargetOptionsCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object accountList, Object contactList, Object continuation) {
        List accountsValue = (List)accountList;
        List contactsValue = (List)contactList;
        Continuation suspendContinuation = (Continuation)continuation;
        SourceTargetOptionsCombiner combiner = new SourceTargetOptionsCombiner(3, suspendContinuation);
        combiner.accounts = accountsValue;
        combiner.contacts = contactsValue;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Collection accountCollection = (Collection)this.accounts;
        // Example: contacts [c1] and accounts [a1, a2] give [c1, a1, a2]; plus returns a new list
        // and leaves both inputs unchanged.
        return CollectionsKt.plus(((Iterable)this.contacts), accountCollection);
    }
}

/*
 * Resolves the selected account id against the loaded account list, yielding the matching
 * AccountItem or null. Each invoke copies the list and the id into a new instance and evaluates at
 * once, without suspending.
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

@DebugMetadata(c = "com.minolia.douughapp.spending.pnpl.create.PnplCreateDestinationViewModel$selectedAccount$1", f = "PnplCreateDestinationViewModel.kt", l = {}, m = "invokeSuspend")
public final class SelectedAccountFinder extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List accounts;
    public AccountId accountId;

    public SelectedAccountFinder(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object accountList, Object selectedAccountId, Object continuation) {
        List list = (List)accountList;
        AccountId accountIdValue = (AccountId)selectedAccountId;
        Continuation suspendContinuation = (Continuation)continuation;
        SelectedAccountFinder finder = new SelectedAccountFinder(3, suspendContinuation);
        finder.accounts = list;
        finder.accountId = accountIdValue;
        return finder.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        List<AccountItem> list = this.accounts;
        // The first match wins if ids repeat. A null id matches only an account whose id is also
        // null, and an empty list gives null.
        for(Object candidate: list) {
            if(Intrinsics.areEqual(((AccountItem)candidate).id, this.accountId)) {
                return candidate;
            }
        }
        return null;
    }
}

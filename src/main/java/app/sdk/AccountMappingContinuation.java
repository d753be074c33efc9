/*
 * Maps one page of paginated account responses into account objects, pairing each with a shared
 * list and the store's default currency. The three-argument invoke builds a fresh instance bound
 * to the same store, fills its response and accounts fields, and runs invokeSuspend at once, which
 * reads those fields back. The result is a new list in the page's order.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.minolia.api.accounts.json.AccountsResponse;
import com.minolia.api.common.json.PaginatedResponse;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

/**
 * Maps a page of account responses to accounts, for the accounts queried by type.
 */
@DebugMetadata(c = "com.minolia.douughapp.accounts.store.AccountsStoreImpl$getAccountsByType$1$1", f = "AccountsStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class AccountMappingContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public PaginatedResponse response;
    public List accounts;

    public final SpendingAccountRepository store;

    public AccountMappingContinuation(SpendingAccountRepository store, Continuation<? super AccountMappingContinuation> continuation) {
        // The arity of 3 matches the Function3 contract implemented here.
        super(3, (Continuation) continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        PaginatedResponse pageResponse = (PaginatedResponse) o1;
        List list = (List) o2;
        Continuation continuation = (Continuation) o3;
        // A new instance is created on every call, so one caller's page and list never leak into
        // another's.
        AccountMappingContinuation mapping = new AccountMappingContinuation(store, continuation);
        mapping.response = pageResponse;
        mapping.accounts = list;
        return mapping.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        PaginatedResponse accountsResponse = response;
        List list = accounts;
        List results = accountsResponse.results;
        // A null results field is treated as an empty collection, so the method returns an empty
        // list instead of failing.
        Iterable iterable = (Iterable) (results == null ? EmptyDocuments.INSTANCE : results);
        // The list is presized from the iterable, with 10 passed as the fallback size.
        ArrayList collection = new ArrayList<>(IterablesKt.sizeOrDefault(iterable, 10));
        for (AccountsResponse accountResponse : (Iterable<AccountsResponse>) iterable) {
            // The default currency is fetched from the store once for each account in the page.
            collection.add(FieldUtils.toAccount(accountResponse, list, store.currencyRepository.getDefaultCurrency()));
        }
        return collection;
    }
}

/*
 * Suspend function of three arguments that turns a paginated accounts response into a single
 * spending account. invoke builds a fresh instance for each call with the caller's continuation,
 * stores the response and known balances on it and runs invokeSuspend at once. The store supplies
 * the currency used in the conversion.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.minolia.api.accounts.json.AccountsResponse;
import com.minolia.api.common.json.PaginatedResponse;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
        c = "com.minolia.douughapp.accounts.store.AccountsStoreImpl$getSpendingAccount$1$1",
        f = "AccountsStoreImpl.kt",
        l = {},
        m = "invokeSuspend"
)
public final class SpendingAccountSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public PaginatedResponse response;
    public List accounts;
    public final SpendingAccountRepository store;

    public SpendingAccountSuspendLambda(SpendingAccountRepository store, Continuation<? super SpendingAccountSuspendLambda> continuation) {
        super(3, (Continuation) continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        PaginatedResponse response = (PaginatedResponse) p1;
        List accounts = (List) p2;
        Continuation continuation = (Continuation) p3;
        // A new instance per call keeps the fields of separate invocations apart.
        SpendingAccountSuspendLambda lambda = new SpendingAccountSuspendLambda(this.store, continuation);
        lambda.response = response;
        lambda.accounts = accounts;
        return lambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // A failed result passed in surfaces as an exception before any work is done.
            FlowFieldUtils.throwOnFailure(obj);
            PaginatedResponse response = this.response;
            List knownBalances = this.accounts;
            List results = response.results;
            // Exactly one result is required: null, empty or several all raise
            // AccountNotFoundException.
            if (results == null || results.size() != 1) {
                throw new AccountNotFoundException("No account found for specified parameters: ".concat("Spending Account"));
            }
            AccountsResponse accountResponse = (AccountsResponse) CollectionsKt.single(results);
            // The balances from the second argument go into the conversion together with the
            // store's current currency.
            return FieldUtils.toAccount(accountResponse, knownBalances, this.store.currencyRepository.getCurrency());
        } catch (Throwable thrown) {
            // The original throwable, checked or not, propagates unchanged; the throw keyword here
            // only ends the statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the throwable leaves as is and callers need
        // declare nothing.
        throw (T) thrown;
    }
}

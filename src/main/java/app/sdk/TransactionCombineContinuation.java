/*
 * Kotlin suspend lambda that turns a category list and a transaction response into a transaction,
 * using the currency from the repository it holds. invoke makes a new instance for every call, so
 * the fields one call sets never reach another call. It then runs the body at once with Unit.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import com.minolia.api.transactions.json.TransactionResponse;

import java.util.List;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.minolia.douughapp.transaction.store.TransactionCategoryStoreImpl$getTransaction$1$1", f = "TransactionCategoryStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class TransactionCombineContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    // Category list received by invoke and handed to the mapper.
    public List transformation;
    // Transaction response received by invoke; the mapper takes it as its first argument.
    public TransactionResponse paddingRotationAngle;
    public final CategoryRepositoryImpl repeatMode1;

    public TransactionCombineContinuation(CategoryRepositoryImpl categoryRepositoryImpl, Continuation<? super TransactionCombineContinuation> continuation) {
        super(3, (Continuation) continuation);
        this.repeatMode1 = categoryRepositoryImpl;
    }

    @Override
    public final Object invoke(Object categories, Object response, Object continuation) {
        List list = (List) categories;
        TransactionResponse transactionResponse = (TransactionResponse) response;
        Continuation continuation2 = (Continuation) continuation;
        TransactionCombineContinuation transactionCombineContinuation = new TransactionCombineContinuation(this.repeatMode1, continuation2);
        transactionCombineContinuation.transformation = list;
        transactionCombineContinuation.paddingRotationAngle = transactionResponse;
        return transactionCombineContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result is checked before any work, so a failure passed in is raised here
        // and is not mapped.
        FlowFieldUtils.throwOnFailure(obj);
        List categories = this.transformation;
        // The currency is read from currencyRepository at mapping time; the body never suspends
        // and returns the mapped value directly.
        return TransactionMapper.toTransaction(this.paddingRotationAngle, categories, this.repeatMode1.currencyRepository.getCurrency());
    }
}

/*
 * Continuation state for InAppReviewManager's suspending getSpendingAccount. When resumed, it
 * stores the incoming result and calls getSpendingAccount again with itself, so the function
 * continues from the state saved in this object. savedManager and resultFlags carry that state
 * between suspensions.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;


@DebugMetadata(c = "com.minolia.douughapp.inappreview.InAppReviewManager", f = "InAppReviewManager.kt", l = {94}, m = "getSpendingAccount")
public final class SpendingAccountContinuation extends ContinuationImpl {
    public InAppReviewManager savedManager;
    public Object result;
    public int resultFlags;
    public final InAppReviewManager manager;

    public SpendingAccountContinuation(InAppReviewManager inAppReviewManager, Continuation<? super SpendingAccountContinuation> continuation2) {
        super((Continuation) continuation2);
        this.manager = inAppReviewManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of resultFlags unchanged while marking this
        // object for getSpendingAccount on re-entry.
        this.resultFlags |= Integer.MIN_VALUE;
        return InAppReviewManager.getSpendingAccount(this.manager, this);
    }
}

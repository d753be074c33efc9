/*
 * Coroutine body that moves a list state to the captured item index and offset by calling its e
 * method. create copies index and offset into a fresh instance for each run, and invoke runs that
 * copy at once with Unit.
 */
package app.sdk;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

@ed2(c = "androidx.compose.foundation.lazy.LazyListState$scrollToItem$2", f = "LazyListState.kt", l = {}, m = "invokeSuspend")
public final class ScrollToItemContinuation extends kja implements o54 {
    public final qm6 state;
    public final int index;
    public final int offset;

    public ScrollToItemContinuation(qm6 state, int index, int offset, Continuation<? super ScrollToItemContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.state = state;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        int index = this.index;
        int offset = this.offset;
        return (Continuation<Unit>) (Continuation) new ScrollToItemContinuation(this.state, index, offset, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ScrollToItemContinuation) create((wi9) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes through fve.r before the state is touched.
        fve.r(obj);
        int index = this.index;
        int offset = this.offset;
        // There is no suspension point, so the whole body finishes within a single invokeSuspend
        // call.
        this.state.e(index, offset);
        return Unit.INSTANCE;
    }
}

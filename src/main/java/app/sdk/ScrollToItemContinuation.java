package app.sdk;

@ed2(c = "androidx.compose.foundation.lazy.LazyListState$scrollToItem$2", f = "LazyListState.kt", l = {}, m = "invokeSuspend")
public final class ScrollToItemContinuation extends kja implements o54 {
    public final qm6 state;
    public final int index;
    public final int offset;

    public ScrollToItemContinuation(qm6 state, int index, int offset, bo1<? super ScrollToItemContinuation> continuation) {
        super(2, (bo1) continuation);
        this.state = state;
        this.index = index;
        this.offset = offset;
    }

    // Copies the captured index and offset into a fresh continuation, so every run scrolls to the
    // same target.
    @Override
    public final bo1<rdb> create(Object obj, bo1<?> continuation) {
        int index = this.index;
        int offset = this.offset;
        return (bo1<rdb>) (bo1) new ScrollToItemContinuation(this.state, index, offset, (bo1) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ScrollToItemContinuation) create((wi9) obj, (bo1) continuation)).invokeSuspend(rdb.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // There are no suspension points; the scroll is a single state.e call with the captured
        // index and offset.
        fve.r(obj);
        int index = this.index;
        int offset = this.offset;
        this.state.e(index, offset);
        return rdb.a;
    }
}

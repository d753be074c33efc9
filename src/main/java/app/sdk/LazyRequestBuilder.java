/*
 * Builds a LazyRequest from the current values of two Compose MutableState holders each time it is
 * invoked. The stored content lambda fills a fresh LazyItemsBuilder, and the builder's view and
 * items are combined with the current income range and the fixed shape factory.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LazyRequestBuilder extends Lambda implements Function0 {
    public final MutableState<Function1<LazyItemsScope, Unit>> contentState;
    public final MutableState<IncomeRange> incomeRangeState;
    public final ShapeFactory shapeFactory;

    public LazyRequestBuilder(MutableState mutableState2, MutableState mutableState22, ShapeFactory shapeFactory) {
        super(0);
        this.contentState = mutableState2;
        this.incomeRangeState = mutableState22;
        this.shapeFactory = shapeFactory;
    }

    @Override
    public final Object invoke() {
        LazyItemsBuilder builder = new LazyItemsBuilder();
        // Must run before items and itemsView are read, since it is what fills the builder.
        this.contentState.getValue().invoke(builder);
        IncomeRange incomeRange = this.incomeRangeState.getValue();
        List items = builder.items;
        // A builder left with null items yields EmptyDocuments.EMPTY, so LazyRequest never
        // receives a null list.
        List list = items == null ? EmptyDocuments.EMPTY : items;
        return new LazyRequest(builder.itemsView, incomeRange, list, this.shapeFactory);
    }
}

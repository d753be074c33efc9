/*
 * Takes a new ViewState, stores it in the ya7 holder and calls onChange, but only when it differs
 * from the current value.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class StateUpdater extends Lambda implements Function1 {
    public final ya7<ViewState> state;
    public final Function1<ViewState, Unit> onChange;

    public StateUpdater(Function1 onChange, ya7 state) {
        super(1);
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o) {
        ViewState viewState = (ViewState) o;
        // A null state throws before the holder is read.
        Intrinsics.checkNotNullParameter(viewState, "it");
        ya7<ViewState> state = this.state;
        // Compares with equals, so an equal but distinct state neither replaces the stored value
        // nor triggers onChange.
        if (!Intrinsics.areEqual(state.getValue(), viewState)) {
            state.setValue(viewState);
            onChange.invoke(viewState);
        }
        return Unit.INSTANCE;
    }
}

package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class StateUpdater extends rg6 implements a54 {
    public final ya7<ViewState> state;
    public final a54<ViewState, rdb> onChange;

    public StateUpdater(a54 onChange, ya7 state) {
        super(1);
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object o) {
        ViewState viewState = (ViewState) o;
        Intrinsics.checkNotNullParameter(viewState, "it");
        ya7<ViewState> state = this.state;
        // Unchanged values neither write the state nor call onChange. Setting the state first
        // means the callback sees the stored value.
        if (!Intrinsics.areEqual(state.getValue(), viewState)) {
            state.setValue(viewState);
            onChange.invoke(viewState);
        }
        return rdb.a;
    }
}

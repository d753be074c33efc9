/*
 * Chooses the animation spec for a transition segment: entering from PreEnter to Visible uses the
 * enter state's spec, exiting from Visible to PostExit uses the exit state's spec, and any other
 * segment gets EmptyHolder.EMPTY.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransitionEnterExitLookup extends Lambda implements UnaryFunction {
    public final TransitionHolder owner;

    public TransitionEnterExitLookup(TransitionHolder owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object item) {
        TransitionModel.Segment segment = (TransitionModel.Segment) item;
        Intrinsics.checkNotNullParameter(segment, "$this$null");
        AnimSpec spec = null;
        if (segment.isTransitionTo(EnterExitPhase.PreEnter, EnterExitPhase.Visible)) {
            StateValue stateValue = this.owner.enterState.getValue();
            if (stateValue != null) {
                spec = stateValue.animSpec;
            }
        } else if (segment.isTransitionTo(EnterExitPhase.Visible, EnterExitPhase.PostExit)) {
            StateValue stateValue2 = this.owner.exitState.getValue();
            if (stateValue2 != null) {
                spec = stateValue2.animSpec;
            }
        } else {
            spec = EmptyHolder.EMPTY;
        }
        // A missing state value or spec also falls back to EMPTY in place of null.
        return spec == null ? EmptyHolder.EMPTY : spec;
    }
}

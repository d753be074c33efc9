/*
 * Holds the single slot state of a state flow collector: allocate takes the slot when it is empty,
 * and free empties it again.
 */
package app.sdk;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ExclusiveSlotQueue extends FlowSlot<MutableStateFlow<?>> {
    /**
     * Bound by name to the volatile _state field below; renaming that field makes class
     * initialisation fail.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ExclusiveSlotQueue.class, Object.class, "_state");
    volatile Object _state = null;

    // Claims the slot only while it is still free.
    @Override
    public final boolean allocate(SharedFlowBase flow) {
        MutableStateFlow mutableStateFlow2 = (MutableStateFlow) flow;
        if (this._state != null) {
            return false;
        }
        // The marker makes later allocate calls return false until free runs.
        this._state = StateFlowFactory.ALLOCATED_MARKER;
        return true;
    }

    @Override
    public final Continuation[] free(SharedFlowBase flow) {
        MutableStateFlow mutableStateFlow2 = (MutableStateFlow) flow;
        // Clearing the state lets the next allocate succeed; the shared empty array means no
        // continuation has to be resumed.
        this._state = null;
        return FlowSlotDefaults.EMPTY_CONTINUATIONS;
    }
}

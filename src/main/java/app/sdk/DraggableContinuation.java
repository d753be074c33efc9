/*
 * Holds the saved floats, int, objects and resume label of a suspended awaitDownAndSlop call.
 * invokeSuspend records the value it is resumed with, marks the label and calls
 * DraggableGestures.awaitDownAndSlop again with this object as the continuation and null for every
 * other argument.
 */
package app.sdk;

import java.io.Serializable;

@CoroutineDebugInfo(c = "androidx.compose.foundation.gestures.DraggableKt", f = "Draggable.kt", l = {313, 322, 456, 506}, m = "awaitDownAndSlop")
public final class DraggableContinuation extends ContinuationBase {
    public float F$0;
    public float F$1;
    public float F$2;
    public int I$0;
    public Object L$0;
    public Object L$1;
    public Serializable L$2;
    public Object L$3;
    public Object L$4;
    public Event2 L$5;
    public Object result;
    public int label;

    // Never meant to be used; always fails.
    public DraggableContinuation() {
        super(null);
        throw null;
    }

    public DraggableContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits intact,
        // so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return DraggableGestures.awaitDownAndSlop(null, null, null, null, null, this);
    }
}

/*
 * Continuation frame for a suspending vertical drag. Its fields hold the values kept across a
 * suspension. On resumption it stores the result and re-enters verticalDrag with itself as the
 * continuation.
 */
package app.sdk;

@DebugMetadata(c = "androidx.compose.foundation.gestures.DragGestureDetectorKt", f = "DragGestureDetector.kt", l = {890}, m = "verticalDrag-jO51t88")
public final class VerticalDragSuspend extends ContinuationImpl {
    public Function1 dragScope;
    public AwaitPointerEventScope downChange;
    public AwaitPointerEventScope pointerChange;
    public EventState velocityTracker;
    public Object result;
    public int resumeState;

    // Always throws a NullPointerException. Frames are created through the constructor that takes
    // a continuation.
    public VerticalDragSuspend() {
        super(null);
        throw null;
    }

    public VerticalDragSuspend(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the top bit of resumeState before re-entering verticalDrag.
        resumeState |= Integer.MIN_VALUE;
        return DragGestureDetectorKt.verticalDrag(null, 0L, null, this);
    }
}

/*
 * Continuation state for a suspended shared-flow collect. Its fields keep the flow, collector,
 * slot and resume handle across suspension points, and resuming re-enters collectImpl with this
 * object.
 */
package app.sdk;

@CoroutineDebugInfo(c = "kotlinx.coroutines.flow.SharedFlowImpl", f = "SharedFlow.kt", l = {373, 380, 383}, m = "collect$suspendImpl")
public final class SharedFlowCollectContinuation extends ContinuationBase {
    public EventChannel flowRef;
    public Collector collectorRef;
    public SharedFlowSlot slot;
    public JobHandle resumer;
    public Object result;
    public int label;
    public final EventChannel<Object> sharedFlow;

    public SharedFlowCollectContinuation(EventChannel<Object> eventChannel, Continuation2<? super SharedFlowCollectContinuation> continuation2) {
        super((Continuation2) continuation2);
        this.sharedFlow = eventChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label marks this re-entry as a resumption, following the usual
        // Kotlin coroutine state-machine convention.
        this.label |= Integer.MIN_VALUE;
        return EventChannel.collectImpl(this.sharedFlow, null, this);
    }
}

/*
 * Holds the state of a suspended onSubscription call across resumptions. invokeSuspend stores the
 * resumed value, sets a flag bit in label and re-enters onSubscription with this object.
 */
package app.sdk;

@DebugMetadata(c = "kotlinx.coroutines.flow.SubscribedFlowCollector", f = "Share.kt", l = {419, 423}, m = "onSubscription")
public final class SubscribedFlowCollectorContinuation extends ContinuationImpl {
    public int label;
    public SafeCollector state;
    public SubscribedFlowCollector sharedFlow;
    public Object result;
    public final SubscribedFlowCollector<Object> flowCollector;

    public SubscribedFlowCollectorContinuation(SubscribedFlowCollector<Object> collector, Continuation2<? super SubscribedFlowCollectorContinuation> continuation) {
        super((Continuation2) continuation);
        this.flowCollector = collector;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label unchanged, so the step counter is
        // preserved while the resume is flagged.
        this.label |= Integer.MIN_VALUE;
        return this.flowCollector.onSubscription(this);
    }
}

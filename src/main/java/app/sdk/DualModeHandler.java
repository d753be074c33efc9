/*
 * Small callback whose behavior depends on mode and target. apply pairs the two elements of an
 * array. accept releases the target's engine source in mode 0 and forwards the target's pending
 * event to an observer in any other mode.
 */
package app.sdk;

public final class DualModeHandler implements ValueCallback, EventCallback, ArrayFunction {
    public final int mode;
    public Object target;

    public DualModeHandler() {
        // Mode 4 selects the event-forwarding branch of accept.
        this.mode = 4;
    }

    public DualModeHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object o) {
        Object[] input = (Object[]) o;
        // Accepts only arrays of exactly two elements; for example, a length of 3 throws
        // IllegalArgumentException reporting that size.
        if (input.length == 2) {
            BiCombiner combiner = (BiCombiner) this.target;
            Object obj = input[0];
            Object obj2 = input[1];
            ((PairCombiner) combiner).getClass();

            return new Pair2(obj, obj2);
        }
        throw new IllegalArgumentException("Array of size 2 expected but got " + input.length);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                EngineHandle engine = (EngineHandle) obj;
                DebugLog.log("Releasing engine reference.");
                ((SourceInitializer) this.target).source.release();
                return;
            default:
                // In this branch the target must be a PendingEvent; its source and payload go to
                // the observer passed in.
                PendingEvent event = (PendingEvent) this.target;
                EventObserver observer = (EventObserver) obj;
                observer.onEvent((EventSource) event.source, event.payload);
                return;
        }
    }
}

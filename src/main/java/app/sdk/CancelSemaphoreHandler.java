/*
 * Runs when a waiter on a semaphore segment is cancelled. It marks that waiter's slot with the
 * cancelled marker and, once every slot of the segment is counted as cleaned, unlinks the segment
 * unless it is the tail.
 */
package app.sdk;

public final class CancelSemaphoreHandler extends CancelHandler {
    public final SemaphoreSegment segment;
    public final int index;

    public CancelSemaphoreHandler(SemaphoreSegment segment, int index) {
        this.segment = segment;
        this.index = index;
    }

    @Override
    public final void onCancel(Throwable th) {
        SemaphoreSegment segment = this.segment;
        segment.getClass();
        BracketedString bracketedString = SemaphoreConstants.cancelled;
        segment.acquirers.set(this.index, bracketedString);
        // The counter is raised atomically once per cancelled slot; reaching segmentSize means
        // every slot of this segment has been cancelled.
        if (RefCountedSegment.cleanedAndPointersUpdater.incrementAndGet(segment) == SemaphoreConstants.segmentSize) {
            // The tail segment is never removed here, even when fully cancelled.
            if (!segment.isTail()) {
                segment.remove();
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Lets the handler be called as a one-argument function by casting the argument to
        // Throwable.
        onCancel((Throwable) obj);
        return Unit2.INSTANCE;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CancelSemaphoreAcquisitionHandler[");
        sb.append(this.segment);
        sb.append(", ");
        return StringBuilders.finish(sb, this.index, ']');
    }
}

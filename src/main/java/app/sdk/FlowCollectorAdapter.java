/*
 * Forwards each emitted flow value into a ChannelSink by suspending on send.
 */
package app.sdk;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowCollectorAdapter<T> implements FlowCollector<T> {
    public final ChannelSink<T> collector;

    public FlowCollectorAdapter(ChannelSink<? super T> channel) {
        this.collector = (ChannelSink<T>) channel;
    }

    @Override
    public final Object emit(T value, Continuation2<? super Unit> frame) {
        Object result = this.collector.send(value, frame);
        // If send suspended, the marker is passed up so the coroutine resumes later; otherwise
        // emit completes with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}

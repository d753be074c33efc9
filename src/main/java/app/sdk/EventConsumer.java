/*
 * Two-argument callback that logs an event against the scope, marks the event consumed, then
 * stores the offset's long value into the shared EventState.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EventConsumer extends Lambda implements Function2 {
    public final CoroutineScope2 scope;
    public final EventState state;

    public EventConsumer(CoroutineScope2 scope, EventState state) {
        super(2);
        this.scope = scope;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Event2 event = (Event2) p1;
        // Both arguments are cast before the null check, so wrong argument types fail with
        // ClassCastException.
        long currentOffset = ((Offset) p2).value;

        Intrinsics.checkNotNullParameter(event, "event");

        EventLogger.log(this.scope, event);
        event.consume();
        this.state.value = currentOffset;

        return Unit2.INSTANCE;
    }
}

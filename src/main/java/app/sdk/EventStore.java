/*
 * A closeable store of events grouped by Plugin context that records, lists, counts and deletes
 * events, tracks each context's last-sent time and opens persisted sessions.
 */
package app.sdk;

import java.io.Closeable;

public interface EventStore extends Closeable {
    boolean hasEvents(Plugin cCTarget);

    Iterable<Event> getEvents(Plugin cCTarget);

    void deleteEvents(Iterable<Event> iterable);

    int getEventCount();

    void recordEvents(Iterable<Event> iterable);

    PersistedEvent openSession(Plugin cCTarget, TransportContext transportContext);

    void setLastSent(long time, Plugin cCTarget);

    Iterable<Plugin> getContexts();

    long getTimestamp(Plugin cCTarget);
}

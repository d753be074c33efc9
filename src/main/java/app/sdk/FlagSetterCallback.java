/*
 * On a successful result, marks the key true in the owner's flags map. It then reloads with the
 * owner's current query, offset and limit, passing true. Failed results do nothing.
 */
package app.sdk;

public final class FlagSetterCallback implements ResultListener {
    public final EventSink owner;
    public final String key;

    public FlagSetterCallback(EventSink eventSink, String str) {
        this.owner = eventSink;
        this.key = str;
    }

    @Override
    public final void onResult(CallResult result) {
        if (result.success) {
            EventSink eventSink = this.owner;
            // The flag is set before the reload so the reload already sees it.
            eventSink.flags.put(this.key, Boolean.TRUE);
            eventSink.reload(eventSink.state.getQuery(), eventSink.state.getOffset(), eventSink.state.getLimit(), true);
        }
    }
}

/*
 * Posts a ListenerTask to an Android Handler for each Counters object passed to post, and each
 * task carries this poster and those counters. The handler must be non-null when the poster is
 * constructed.
 */
package app.sdk;

import android.os.Handler;

import java.util.Objects;

public final class HandlerPoster {
    public final Handler handler;
    public final RendererListener dispatcher;

    public HandlerPoster(ListenerHandler handler2, RendererListener handler) {
        this.dispatcher = handler;
        this.handler = Objects.requireNonNull(handler2);
    }

    public final void post(final Counters handler) {
        // takes and releases the lock so pending updates are visible
        synchronized (handler) {
        }
        if (this.handler != null) {
            this.handler.post(new ListenerTask(0, this, handler));
        }
    }
}

/*
 * Holds pending and current lists of Unit continuations and an active flag that starts true, and
 * isActive reads that flag while holding lock.
 */
package app.sdk;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;

public final class ObserverRegistry {
    public final Object lock = new Object();
    public List<Continuation<Unit>> pendingListeners = new ArrayList();
    public List<Continuation<Unit>> listeners = new ArrayList();
    public boolean active = true;

    public final boolean isActive() {
        boolean z;
        synchronized (this.lock) {
            z = this.active;
        }
        return z;
    }
}

/*
 * An EventSet of ContextLifecycleListener items built from the given set.
 */
package app.sdk;

import java.util.Set;

public final class ContextLifecycleListenerSet extends EventSet<ContextLifecycleListener> {
    public ContextLifecycleListenerSet() {
        super(null);
        if (true) {
            throw null;
        }
    }

    public ContextLifecycleListenerSet(Set set) {
        super(set);
    }
}

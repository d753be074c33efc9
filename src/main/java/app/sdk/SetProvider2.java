/*
 * Provider that wraps the set from its set factory in a new ListenerSet on every get.
 */
package app.sdk;

import java.util.Set;

public final class SetProvider2 implements Provider2 {
    public final Provider4<Set<ListenerEntry<AppEventSource.Listener>>> provider;

    public SetProvider2(SetFactory provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // The constructor accepts only a SetFactory, so this cast always holds.
        Set listeners = ((SetFactory) this.provider).get();
        return new ListenerSet(listeners);
    }
}

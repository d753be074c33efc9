/*
 * Listener set that dispatches a session-start callback at most once per instance. The attempt is
 * made from onStart in mode 1, or from onStateChanged in modes 2, 4, 5 or 6. It goes through only
 * when the session-start feature flag is on and the configured session info has state 3.
 */
package app.sdk;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SessionTracker2 extends EventSet<SessionListener> implements SessionSignal, SessionTrigger {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final TrackerConfig config;

    public SessionTracker2(Set<ListenerEntry<SessionListener>> set, TrackerConfig config) {
        super(set);
        this.config = config;
    }

    public final void tryStartSession() {
        // The flag is checked first, so a disabled flag leaves initialized false and a later call
        // can still start the session. Once compareAndSet succeeds, even a call that finds no
        // session in state 3 uses up the single attempt.
        if (!ServiceHolder.INSTANCE.tertiaryStore.get(FeatureFlags.SESSION_START).booleanValue() || !this.initialized.compareAndSet(false, true)) {
            return;
        }
        SessionInfo sessionInfo = this.config.sessionInfo;
        if (sessionInfo != null && sessionInfo.state == 3) {
            dispatch(new ListenerCallback(this, 1));
        }
    }

    @Override
    public final void onStart() {
        if (this.config.mode == 1) {
            tryStartSession();
        }
    }

    @Override
    public final void onStateChanged() {
        int i = this.config.mode;
        if (i == 2 || i == 5 || i == 4 || i == 6) {
            tryStartSession();
        }
    }
}

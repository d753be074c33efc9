/*
 * Passes status changes to a held object: a status callback is notified, an atomic boolean stores
 * the status.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LockHolder implements StatusListener {
	public static LockHolder INSTANCE;

    public final Object flag;

    public LockHolder() {
        flag = new AtomicBoolean(false);
    }

    public LockHolder(Object lock) {
        flag = lock;
    }

	@Override
	public final void onStatusChanged(boolean status) {
        // Any other held type makes the call do nothing.
        if (flag instanceof StatusCallback) {
            ((StatusCallback) flag).notifyChanged();
        } else if (flag instanceof AtomicBoolean) {
            ((AtomicBoolean) flag).set(status);
        }
    }
}

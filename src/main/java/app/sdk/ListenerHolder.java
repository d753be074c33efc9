/*
 * Holds a non-null listener with a name and delivers notifications to it on the thread of the
 * given Looper. notifyListener only posts a ListenerNotifyTask through the HandlerExecutor, so the
 * Notifier runs later on that looper rather than on the caller's thread. ListenerKey identifies
 * the pair by listener identity plus name.
 */
package app.sdk;

import android.os.Looper;

public final class ListenerHolder<L> {
    public volatile ListenerKey key;
    public final HandlerExecutor executor;
    public volatile Object listener;

    public interface Notifier<L> {
        void onNotify(L listener);

        void onComplete();
    }

    /**
     * A null listener throws before the listener or key are stored, and the name must pass
     * Checks.checkNotEmpty.
     */
    public ListenerHolder(Looper looper, L l, String str) {
        this.executor = new HandlerExecutor(looper);
        if (l == null) {
            throw new NullPointerException("Listener must not be null");
        }
        this.listener = l;
        Checks.checkNotEmpty(str);
        this.key = new ListenerKey<>(l, str);
    }

    public final void notifyListener(Notifier<? super L> notifier) {
        this.executor.execute(new ListenerNotifyTask(this, notifier));
    }

    public static final class ListenerKey<L> {
        public final Object listener;
        public final String name;

        public ListenerKey(L l, String str) {
            this.listener = l;
            this.name = str;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) o;
            // The listener is compared by identity, not equals, matching identityHashCode in
            // hashCode so that equal keys hash alike.
            return this.listener == listenerKey.listener && this.name.equals(listenerKey.name);
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode() + (System.identityHashCode(this.listener) * 31);
        }
    }
}

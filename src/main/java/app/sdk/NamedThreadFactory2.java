/*
 * Thread factory that names each thread with a prefix and a running number, using its own
 * AtomicLong value as the counter.
 */
package app.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable runnable, String str) {
            super(runnable, str);
        }
    }

    public final boolean daemon;
    public final String prefix;
    public final int priority;

    public NamedThreadFactory2(String str) {
        // Defaults to priority 5 with the daemon flag off.
        this(str, 5, false);
    }

    public NamedThreadFactory2(String str, int i, boolean z) {
        this.prefix = str;
        this.priority = i;
        this.daemon = z;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // incrementAndGet starts numbering at 1, so prefix "io" yields io-1, io-2 and so on,
        // unique per factory even across threads.
        String stringBuilder = new StringBuilder(this.prefix).append('-').append(incrementAndGet()).toString();
        // The daemon flag only chooses the NamedThread subclass over a plain Thread.
        Thread namedThread = this.daemon ? new NamedThread(runnable, stringBuilder) : new Thread(runnable, stringBuilder);
        namedThread.setPriority(this.priority);
        namedThread.setDaemon(true);
        return namedThread;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("RxThreadFactory["), this.prefix, "]");
    }
}

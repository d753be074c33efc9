/*
 * Thread factory that names its threads "AdWorker(prefix) #n", numbering them from 1 in creation
 * order for each factory instance.
 */
package app.sdk;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadNumber;
    public final String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.threadNumber = new AtomicInteger(1);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // getAndIncrement gives each thread a distinct number even when calls run concurrently.
        int andIncrement = this.threadNumber.getAndIncrement();
        String prefix = this.namePrefix;
        // 23 extra characters cover the 12 fixed characters plus at most 11 for an int with its
        // sign.
        StringBuilder sb = new StringBuilder(prefix.length() + 23);
        sb.append("AdWorker(");
        sb.append(prefix);
        sb.append(") #");
        sb.append(andIncrement);
        // The new thread inherits daemon status and priority from the calling thread.
        return new Thread(runnable, sb.toString());
    }
}

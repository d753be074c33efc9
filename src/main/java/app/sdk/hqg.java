/*
 * Fetches a Long by reflection through the method e once and caches it in the static h for all
 * instances. Each call to a then writes the cached value into the shared builder d while holding
 * d's lock.
 */
package app.sdk;

import java.lang.reflect.InvocationTargetException;

public final class hqg extends sqg {
    public static volatile Long h;
    public static final Object i = new Object();

    @Override
    public final void a() throws IllegalAccessException, InvocationTargetException {
        // The reflected value is fetched once and cached for all instances
        if (h == null) {
            Object lock;
            lock = hqg.i;
            synchronized (lock) {
                // The second check inside the lock means only one thread invokes e even if several
                // found h null. Because h is volatile, the stored value is visible to readers
                // outside the lock.
                if (h == null) {
                    h = (Long) e.invoke(null);
                }
            }
        }
        synchronized (this.d) {
            whg builder = this.d;
            long value = h;
            // Like the builder in hqf, i() runs before the first write and c is cleared
            // afterwards.
            if (builder.c) {
                builder.i();
                builder.c = false;
            }
            due.x((due) builder.b, value);
        }
    }

    public hqg(nhg holder, String str, String str2, khe sink, int i, int i2) {
        super(holder, str, str2, sink, i, i2);
    }
}

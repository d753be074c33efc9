/*
 * Supplies one fixed string from get(). InstanceHolder gives a shared instance that the JVM
 * creates when the holder class is first used.
 */
package app.sdk;

public final class EventsNameSupplier implements Supplier {

    public static final class InstanceHolder {
        public static final EventsNameSupplier INSTANCE = new EventsNameSupplier();
    }

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }
}

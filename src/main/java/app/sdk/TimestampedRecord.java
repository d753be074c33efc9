package app.sdk;

public final class TimestampedRecord {

    public final long createdAtMillis;
    public final EventPayload payload;

    public TimestampedRecord(final EventPayload payload) {
        // null check on the shared clock before reading the time
        ServiceRegistry.instance.clock.getClass();
        // Wall-clock time taken once at construction; it moves if the system clock is changed.
        this.createdAtMillis = System.currentTimeMillis();
        this.payload = payload;
    }
}

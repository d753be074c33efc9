/*
 * Applies a stored fractional offset to an OffsetContainer once the container has a measurement,
 * and defers itself until then.
 */
package app.sdk;

public final class DelayedOffsetRunnable implements OffsetContainer.PendingAction {
    public final OffsetContainer owner;
    public final float offset;

    public DelayedOffsetRunnable(OffsetContainer offsetContainer, float offset) {
        owner = offsetContainer;
        this.offset = offset;
    }

    @Override
    public final void run() {
        OffsetContainer cont = owner;
        Measurement measurement = cont.measurement;
        float off = offset;
        // Without a measurement, the action re-adds a copy of itself to the container's pending
        // list instead of applying anything.
        if (measurement == null) {
            cont.pending.add(new DelayedOffsetRunnable(cont, off));
        } else {
            cont.setOffset((int)Interpolator.lerp(measurement.min, measurement.max, off));
        }
    }
}

/*
 * Immutable holder for an enabled flag and a threshold. active is true only when both enabled and
 * recurrent are true, and the two-argument constructor passes recurrent as false.
 */
package app.sdk;

public final class AmountFlags {
    public final Boolean active;
    public final Boolean enabled;
    public final Double threshold;

    public AmountFlags(Boolean enabled, Double threshold) {
        this(enabled, threshold, Boolean.FALSE);
    }

    public AmountFlags(Boolean enabled, Double threshold, Boolean recurrent) {
        this.enabled = enabled;
        this.threshold = threshold;
        this.active = enabled && recurrent;
    }
}

/*
 * Holds a set of requirement fields (network type, charging, idle, battery, storage, content-URI
 * triggers and two trigger delays) and compares them by value. NONE is a shared instance with
 * nothing required; it is built through the empty constructor and filled field by field. The
 * public constructor gives the same defaults: NOT_REQUIRED, no flags set and -1 delays. equals and
 * hashCode both take every field into account.
 */
package app.sdk;

import android.os.Build;

public final class Constraints {
    public static final Constraints NONE;

    public NetworkType requiredNetworkType;

    public boolean requiresCharging;

    public boolean requiresDeviceIdle;

    public boolean requiresBatteryNotLow;

    public boolean requiresStorageNotLow;

    public long triggerContentUpdateDelay;

    public long triggerMaxContentDelay;

    public ContentUriTriggers contentUriTriggers;

    static {
        // The static block sets every field explicitly because Constraints(int) leaves them at
        // Java defaults, such as a null network type and zero delays.
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
        Constraints constraints = new Constraints(0);
        constraints.requiredNetworkType = networkType;
        constraints.triggerContentUpdateDelay = -1L;
        constraints.triggerMaxContentDelay = -1L;
        constraints.contentUriTriggers = new ContentUriTriggers();
        constraints.requiresCharging = false;
        constraints.requiresDeviceIdle = false;
        constraints.requiredNetworkType = networkType;
        constraints.requiresBatteryNotLow = false;
        constraints.requiresStorageNotLow = false;
        // From API 24 the triggers and delays are set again, which replaces the ContentUriTriggers
        // made just above with the one made at the start of the block.
        if (Build.VERSION.SDK_INT >= 24) {
            constraints.contentUriTriggers = contentUriTriggers;
            constraints.triggerContentUpdateDelay = -1L;
            constraints.triggerMaxContentDelay = -1L;
        }
        NONE = constraints;
    }

    public Constraints() {
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        this.requiredNetworkType = networkType;
        this.triggerContentUpdateDelay = -1L;
        this.triggerMaxContentDelay = -1L;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so an object of any other class never equals a Constraints.
        if (obj == null || Constraints.class != obj.getClass()) {
            return false;
        }
        Constraints constraints = (Constraints) obj;
        if (this.requiresCharging != constraints.requiresCharging || this.requiresDeviceIdle != constraints.requiresDeviceIdle || this.requiresBatteryNotLow != constraints.requiresBatteryNotLow) {
            return false;
        }
        if (this.requiresStorageNotLow != constraints.requiresStorageNotLow) {
            return false;
        }
        if (this.triggerContentUpdateDelay != constraints.triggerContentUpdateDelay) {
            return false;
        }
        if (this.triggerMaxContentDelay != constraints.triggerMaxContentDelay) {
            return false;
        }
        if (this.requiredNetworkType != constraints.requiredNetworkType) {
            return false;
        }
        // Content-URI triggers are compared last, through their own equals.
        return this.contentUriTriggers.equals(constraints.contentUriTriggers);
    }

    @Override
    public final int hashCode() {
        // Folds each field into the hash with the multiply-by-31 pattern, counting each boolean as
        // 1 or 0.
        int hashCode = ((this.requiredNetworkType.hashCode() * 31) + (this.requiresCharging ? 1 : 0)) * 31;
        int i = (hashCode + (this.requiresDeviceIdle ? 1 : 0)) * 31;
        int i2 = (i + (this.requiresBatteryNotLow ? 1 : 0)) * 31;
        int i3 = (i2 + (this.requiresStorageNotLow ? 1 : 0)) * 31;
        long j = this.triggerContentUpdateDelay;
        // Each long is folded to an int by XOR of its high and low halves; the default -1 gives
        // 0xFFFFFFFF00000000, which truncates to 0.
        int i4 = (i3 + ((int) (j ^ (j >>> 32)))) * 31;
        long j2 = this.triggerMaxContentDelay;
        // The trigger part uses the hash of contentUriTriggers.triggers and is added after the
        // last multiply.
        return this.contentUriTriggers.triggers.hashCode() + (i4 + ((int) (j2 ^ (j2 >>> 32)))) * 31;
    }

    // Leaves every field at its default; only used to build NONE.
    public Constraints(int i) {
    }
}

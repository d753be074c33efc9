/*
 * Settings map with one boolean setting for asset-only updates, which is filled with its default
 * on the first read when it is absent.
 */
package app.sdk;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateSettings {
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final HashMap values = new HashMap();

    public final synchronized boolean isAssetOnlyUpdates() {
        boolean booleanValue;
        // compareAndSet lets only the first call consider setting defaults, so a value stored
        // before that call is kept.
        if (this.initialized.compareAndSet(false, true) && !this.values.containsKey("assetOnlyUpdates")) {
            setDefaults();
        }
        Object obj = this.values.get("assetOnlyUpdates");
        // A missing or non-Boolean value reads as false.
        booleanValue = obj instanceof Boolean ? ((Boolean) obj).booleanValue() : false;
        return booleanValue;
    }

    public final synchronized void setDefaults() {
        this.values.put("assetOnlyUpdates", false);
    }
}

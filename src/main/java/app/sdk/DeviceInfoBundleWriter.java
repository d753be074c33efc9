/*
 * Adds the stored extras under android_mem_info inside the device sub-bundle of the given object,
 * getting or creating that sub-bundle first. The object must be a Bundle or the cast fails.
 */
package app.sdk;

import android.os.Bundle;

public final class DeviceInfoBundleWriter
    implements JsonEnricher {

    public final Bundle extras;

    public DeviceInfoBundleWriter(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public final void populate(Object data) {
        Bundle deviceBundle = BundleUtils.getOrCreate(((Bundle) data), "device");
        deviceBundle.putBundle("android_mem_info", extras);
        ((Bundle) data).putBundle("device", deviceBundle);
    }
}

/*
 * Exposes one boolean flag from a flag store. The static block registers four entries on a builder
 * for the flag URI and keeps only the deep-link referrer campaign entry, which defaults to false,
 * for isEnabled to read.
 */
package app.sdk;

import android.net.Uri;

public final class MeasurementFlags implements FlagProvider {
    public static final BooleanFlag flagStore;

    static {
        Uri uri = FlagUri.create();
        RequestBuilder2 builder = new RequestBuilder2(uri, false, true);
        builder.createBooleanEntry("measurement.sdk.collection.enable_extend_user_property_size", true);
        builder.createBooleanEntry("measurement.sdk.collection.last_deep_link_referrer2", true);
        flagStore = builder.createBooleanEntry("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
        builder.createLongEntry(0L, "measurement.id.sdk.collection.last_deep_link_referrer2");
    }

    @Override
    public final boolean isEnabled() {
        return ((Boolean) flagStore.get()).booleanValue();
    }
}

/*
 * Exposes one boolean flag, "measurement.collection.synthetic_data_mitigation", which defaults to
 * false and is created once when the class initializes.
 */
package app.sdk;

import android.net.Uri;

public final class SyntheticDataFlags implements FlagSource {
    public static final BooleanFlag SYNTHETIC_DATA_MITIGATION_FLAG;

    static {
        Uri uri = FlagUri.getUri();
        RequestBuilder2 builder = new RequestBuilder2(uri, false, true);
        SYNTHETIC_DATA_MITIGATION_FLAG = builder.createBooleanEntry("measurement.collection.synthetic_data_mitigation", false);
    }

    @Override
    public final boolean isEnabled() {
        Boolean value = (Boolean) SYNTHETIC_DATA_MITIGATION_FLAG.get();
        // Unboxing throws a NullPointerException if the flag returns null.
        return value;
    }
}

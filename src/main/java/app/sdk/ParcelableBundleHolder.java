/*
 * A Parcelable holder for an extras Bundle, a FeatureInfo array, an int version and a
 * TelemetryConfig. writeToParcel writes them as numbered fields 1 to 4 between begin and finish
 * markers, and CREATOR rebuilds the object from a parcel.
 */
package app.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBundleHolder extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableBundleHolder> CREATOR = new ResponseCreator();
    public Bundle extras;
    public FeatureInfo[] items;
    public int version;
    public TelemetryConfig payload;

    public ParcelableBundleHolder() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = FlowCombineFactory.beginObject(dest, 20293);
        FlowCombineFactory.writeBundle(dest, 1, extras);
        FlowCombineFactory.writeArray(dest, 2, items, flags);
        // Unlike the other fields, the int gets its header written explicitly, with id 3, before
        // the raw writeInt.
        FlowCombineFactory.writeHeader(dest, 3, 4);
        dest.writeInt(version);
        FlowCombineFactory.writeParcelable(dest, 4, payload, flags);
        FlowCombineFactory.finishObject(dest, i);
    }

    // the argument is ignored
    public ParcelableBundleHolder(int unused) {
    }
}

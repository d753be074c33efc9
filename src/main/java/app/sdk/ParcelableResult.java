/*
 * Parcelable value made of a version number and two strings, written as numbered fields 1 to 3
 * inside a header; CREATOR turns a parcel back into an instance.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class ParcelableResult extends AbstractSafeParcelable {

    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableResult> CREATOR = new ParcelableResultCreator();
    public int version;
    public String name;
    public String value;

    public ParcelableResult() {}

    @Override
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int flags) {
        // The position returned here is needed by endHeader, so every field write has to sit
        // between the two calls.
        int beginHeader = FlowCombineFactory.beginHeader(parcel, 20293);
        // The field 1 header comes right before the raw int it describes.
        FlowCombineFactory.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        FlowCombineFactory.writeString(parcel, 2, name);
        FlowCombineFactory.writeString(parcel, 3, value);
        FlowCombineFactory.endHeader(parcel, beginHeader);
    }

    public ParcelableResult(int i) {}
}

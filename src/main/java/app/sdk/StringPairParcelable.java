/*
 * Holds two strings and writes them to a Parcel as one headed object whose field ids are 1 and 2.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringPairParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringPairParcelable> CREATOR = new StringPairParcelableCreator();
    public final String first;
    public final String second;

    public StringPairParcelable(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishObjectHeader after both strings are
        // written, and the field ids tag first and second.
        int header = FlowCombineFactory.beginObjectHeader(parcel, 20293);
        FlowCombineFactory.writeString(parcel, 1, this.first);
        FlowCombineFactory.writeString(parcel, 2, this.second);
        FlowCombineFactory.finishObjectHeader(parcel, header);
    }
}

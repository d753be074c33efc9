/*
 * Parcelable that holds an int code and a string name, written in a framed layout with numbered
 * fields and read back through SafeParcelItemCreator.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class SafeParcelItem extends AbstractSafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<SafeParcelItem> CREATOR = new SafeParcelItemCreator();

    public int code;
    public String name;

    public SafeParcelItem() {
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@RecentlyNonNull Parcel parcel, int i) {
        // The position returned here is passed to finishObjectHeader after all fields, which
        // closes the frame opened for this object.
        int headerPosition = PublicKeyEncoder.beginObjectHeader(parcel, 20293);
        // Field 2 gets a header with a fixed size of 4 followed by the raw int; field 3 is the
        // name string.
        PublicKeyEncoder.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.code);
        PublicKeyEncoder.writeString(parcel, 3, this.name);
        PublicKeyEncoder.finishObjectHeader(parcel, headerPosition);
    }

    public SafeParcelItem(int i) {
    }
}

/*
 * Holds a version number and two strings, and writes them into a Parcel as fields 1 to 3 between
 * tha.Z and tha.a0. CREATOR, an e0g, is the Parcelable creator used to rebuild instances.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableKeyValue extends n3 {
    public static final Parcelable.Creator<ParcelableKeyValue> CREATOR = new e0g();

    public final int version;
    public final String name;
    public final String value;

    public ParcelableKeyValue(int version, String name, String value) {
        this.version = version;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = tha.Z(parcel, 20293);
        // Field 1 is declared with size 4, matching the single int written next.
        tha.b0(parcel, 1, 4);
        parcel.writeInt(this.version);
        tha.U(parcel, 2, this.name);
        tha.U(parcel, 3, this.value);
        // tha.a0 takes the position returned by tha.Z, so the two calls must pair around the field
        // writes.
        tha.a0(parcel, header);
    }
}

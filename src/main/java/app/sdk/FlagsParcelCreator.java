/*
 * Rebuilds a Flags object from a parcel laid out as tagged fields. The header gives the end
 * position, and each field begins with an int whose low 16 bits name it. Fields 1 to 3 fill three
 * booleans and field 4 fills an int; absent fields keep false or 0.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagsParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int r = ParcelReader3.validateHeader(parcel);
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        int i = 0;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits, so a field header of 0x00040003 selects
            // field 3.
            switch ((char) readInt) {
                case 1:
                    z = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 2:
                    z2 = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z3 = ParcelReader3.readBoolean(parcel, readInt);
                    break;
                case 4:
                    i = ParcelReader3.readInt(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped rather than rejected.
                    ParcelReader3.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading finished at the end position taken from the header.
        ParcelReader3.ensureAtEnd(parcel, r);
        return new Flags(z, z2, z3, i);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new Flags[i];
    }
}

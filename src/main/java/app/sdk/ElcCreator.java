/*
 * Rebuilds a ParcelableState from a parcel written as a headed block of tagged fields.
 * ParcelReader3.readHeader gives the position where the block ends, and fields are read until the
 * parcel reaches it. Each field's tag is the low 16 bits of its leading int, so fields may arrive
 * in any order, and tags other than 1 to 5 are skipped.
 */
package app.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ElcCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader3.readHeader(parcel);
        // Fields absent from the parcel keep these defaults (0, false, false, null, null) in the
        // built state.
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        IBinder iBinder = null;
        ParcelableRecord parcelableRecord = null;
        while (parcel.dataPosition() < header) {
            int readInt = parcel.readInt();
            // Casting to char keeps only the low 16 bits, so an int of 0x00080003 is read as tag
            // 3.
            char c = (char) readInt;
            if (c == 1) {
                i = ParcelReader3.readInt(parcel, readInt);
            } else if (c == 2) {
                iBinder = ParcelReader3.readBinder(parcel, readInt);
            } else if (c == 3) {
                parcelableRecord = ParcelReader3.readParcelable(parcel, readInt, ParcelableRecord.CREATOR);
            } else if (c == 4) {
                z = ParcelReader3.readBoolean(parcel, readInt);
            } else if (c != 5) {
                ParcelReader3.skipUnknownField(parcel, readInt);
            } else {
                z2 = ParcelReader3.readBoolean(parcel, readInt);
            }
        }
        // Runs after the loop, once the position has reached the end the header gave.
        ParcelReader3.checkEnd(parcel, header);
        return new ParcelableState(i, iBinder, parcelableRecord, z, z2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableState[i];
    }
}

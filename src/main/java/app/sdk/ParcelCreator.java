/*
 * Parcelable creator that reads a ParceledRecord from a parcel of id-tagged fields and makes
 * arrays of that type.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // validateHeader gives the end position of this object's data, and fields are read until
        // dataPosition reaches it.
        int r = ParcelReader3.validateHeader(parcel);
        // A field that is absent keeps its default here: a parcel holding only field 3 set to 500
        // yields ParceledRecord(1, 1, 500, -1).
        int i = 1;
        int i2 = 1;
        long j = -1;
        long j2 = -1;
        while (parcel.dataPosition() < r) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the field id; any id other than
            // 1 to 4 is skipped.
            switch ((char) readInt) {
                case 1:
                    i2 = ParcelReader3.readInt(parcel, readInt);
                    break;
                case 2:
                    i = ParcelReader3.readInt(parcel, readInt);
                    break;
                case 3:
                    j = ParcelReader3.readLong(parcel, readInt);
                    break;
                case 4:
                    j2 = ParcelReader3.readLong(parcel, readInt);
                    break;
                default:
                    ParcelReader3.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader3.ensureAtEnd(parcel, r);
        return new ParceledRecord(i2, i, j, j2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParceledRecord[i];
    }
}

/*
 * Rebuilds a FileDescriptorParcel from a parcel laid out as an object header followed by tagged
 * fields, reading the fields in whatever order they appear.
 */
package app.sdk;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public final class FileDescriptorCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FileDescriptorParcel[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the data position where this object's fields end;
        // the loop stops there.
        int end = ParcelReader3.validateObjectHeader(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        long longValue = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        // Field ids 2 to 6 are decoded and any other id is skipped. A field never seen keeps its
        // default of null, false or 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch ((char) header) {
                case 2:
                    parcelFileDescriptor = ParcelReader3.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    firstFlag = ParcelReader3.readBoolean(parcel, header);
                    break;
                case 4:
                    secondFlag = ParcelReader3.readBoolean(parcel, header);
                    break;
                case 5:
                    longValue = ParcelReader3.readLong(parcel, header);
                    break;
                case 6:
                    thirdFlag = ParcelReader3.readBoolean(parcel, header);
                    break;
                default:
                    ParcelReader3.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader3.ensureAtEnd(parcel, end);
        // The constructor order differs from id order: descriptor (2), flags 3 and 4, the long
        // (5), then flag 6.
        return new FileDescriptorParcel(parcelFileDescriptor, firstFlag, secondFlag, longValue, thirdFlag);
    }
}

/*
 * Rebuilds a ConfigParcel from a parcel written as a header-delimited list of tagged fields, ids 2
 * to 11: seven strings, an Intent, a binder and a boolean.
 */
package app.sdk;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the end position the loop reads up to.
        int beginHeader = ParcelReader.beginHeader(parcel);
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        Intent intent = null;
        IBinder binder = null;
        boolean flag = false;
        while (parcel.dataPosition() < beginHeader) {
            int readHeader = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header as the field id; the full
            // header still goes to each read call.
            switch ((char) readHeader) {
                case 2:
                    field2 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    field3 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    field4 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 5:
                    field5 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    field6 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    field7 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    field8 = ParcelReader.readString(parcel, readHeader);
                    break;
                case 9:
                    intent = ParcelReader.readParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                case 10:
                    binder = ParcelReader.readBinder(parcel, readHeader);
                    break;
                case 11:
                    flag = ParcelReader.readBoolean(parcel, readHeader);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel with extra fields
                // still reads; any field not present keeps its null or false default.
                default:
                    ParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Called after the loop with the same end position, once every field up to it has been
        // consumed.
        ParcelReader.finishHeader(parcel, beginHeader);
        return new ConfigParcel(field2, field3, field4, field5, field6, field7, field8, intent, binder, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}

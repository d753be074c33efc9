/*
 * Rebuilds a ListHolder from a parcel of tagged fields. The object header gives the end position,
 * and each field header is read and routed by its id until that position is reached. Fields that
 * never appear keep their defaults: null for lists and text, false for the flag.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ListHolderCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the data position at which this object's fields end.
        int end = ParcelReader3.readHeader(parcel);
        ArrayList firstIntList = null;
        String secondText = null;
        ArrayList secondIntList = null;
        String thirdText = null;
        boolean flag = false;
        String firstText = null;

        // Every reader below advances the position past its field, so the loop ends once the
        // object's data has been consumed.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char fieldId = (char) header;
            // For example, a header whose low 16 bits are 5 fills secondText; ids 1 and 3 are not
            // handled and fall to the default branch.
            switch (fieldId) {
                case 2:
                    firstIntList = ParcelReader3.readIntegerList(parcel, header);
                    break;
                case 4:
                    firstText = ParcelReader3.readString(parcel, header);
                    break;
                case 5:
                    secondText = ParcelReader3.readString(parcel, header);
                    break;
                case 6:
                    secondIntList = ParcelReader3.readIntegerList(parcel, header);
                    break;
                case 7:
                    flag = ParcelReader3.readBoolean(parcel, header);
                    break;
                case 8:
                    thirdText = ParcelReader3.readString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped using the header, so extra fields do not stop
                    // parsing.
                    ParcelReader3.skipUnknownField(parcel, header);
            }
        }

        // Checks that reading stopped exactly at the computed end.
        ParcelReader3.validateObjectHeader(parcel, end);
        ListHolder holder = new ListHolder();
        holder.firstIntList = firstIntList;
        holder.firstText = firstText;
        holder.secondText = secondText;
        holder.secondIntList = secondIntList;
        holder.flag = flag;
        holder.thirdText = thirdText;
        return holder;
    }

    @Override
    public final Object[] newArray(int size) {
        // Lets the framework allocate typed arrays of the holder.
        return new ListHolder[size];
    }
}
